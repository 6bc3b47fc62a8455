/*
 * Drives the listen screens under Robolectric against a stub server that is started before each
 * test and stopped after it. Every sound the app opens is reported to last one second. Most tests
 * open a screen through its static start method and then call follow. follow takes the intent the
 * application started last and builds that activity from it. The rest build the list screen
 * directly from an intent. Assertions read view texts, the shadow player's state and data source,
 * and fields of the activities and the models passed in.
 */
package com.branelia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.ListenModel;
import com.branelia.network.model.MooerRadioMusicModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.service.MooerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import stubserver.StubServer;

/** Listen mode: a lesson's radio and song, a list played in turn, a book's tracks. */
@RunWith(RobolectricTestRunner.class)
public class ListenTest {
    /**
     * Each test gets a fresh server, and mp3 is built from its base URL, so media requests go to
     * that test's server.
     */
    private StubServer server;
    private Application app;
    /**
     * The radio helper appends "?" and the item's name to this URL, so items share one file but
     * get distinct data sources. That is how the data-source assertion tells which item the player
     * opened.
     */
    private String mp3;
    /** The screen the listen screens are opened from. */
    private Activity host;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        mp3 = server.baseUrl() + "media/a.mp3";
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The device's player: every sound the app opens lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The activity the app started last, opened as Android would. */
    private <T extends Activity> T follow(Class<T> cls) {
        // The next started intent is removed from the application's queue, so successive calls see
        // successive starts. Building with that same intent carries the extras set by start() into
        // the screen. The class check makes a wrong screen fail here rather than in a later cast.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, started).setup().get();
        TestSupport.settle(200);
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * For "Two" the path becomes the base URL plus "media/a.mp3?Two". Every item shares radoiname,
     * which the title view shows, as the "One|Little Red Hen" check confirms.
     */
    private ListenModel radio(String name) {
        ListenModel m = new ListenModel();
        m.filename = name;
        m.filepath = mp3 + "?" + name;
        m.radoiname = "Little Red Hen";
        m.duration = 1;
        return m;
    }

    /**
     * Only the STARTED state counts, so a paused or merely prepared player reads as not playing.
     */
    private static boolean playing(MediaPlayer player) {
        return shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
    }

    @Test
    public void aLessonRadioPlaysWithItsWaveAndPausesOnTheToggle() {
        ListenActivity.start(host, radio("Chapter one"));
        ListenActivity listen = follow(ListenActivity.class);
        assertEquals("Chapter one", text(listen, R.id.listen_title));
        MediaPlayer player = listen.audioProgressController.mediaPlayer;
        assertEquals(DataSource.toDataSource(mp3 + "?Chapter one"), shadowOf(player).getDataSource());
        assertTrue(playing(player));

        // The pause hides the wave as INVISIBLE, not GONE, so the layout keeps its space. A second
        // click restores both sound and wave.
        listen.playToggle.performClick();
        assertFalse(playing(player));
        assertEquals(View.INVISIBLE, listen.waveView.getVisibility());
        listen.playToggle.performClick();
        assertTrue(playing(player));
        assertEquals(View.VISIBLE, listen.waveView.getVisibility());
    }

    @Test
    public void allListenPlaysItsListInTurnBothWaysAndNeverRepeatsAtRandom() {
        ArrayList<ListenModel> list = new ArrayList<ListenModel>();
        for (String name : new String[] {"One", "Two", "Three"}) {
            list.add(radio(name));
        }
        // Built straight from an intent with the "radio_list" extra, so the list screen needs no
        // host or follow.
        AllListenActivity all = Robolectric.buildActivity(AllListenActivity.class,
                new Intent(app, AllListenActivity.class).putExtra("radio_list", list)).setup().get();
        assertEquals("One|Little Red Hen", text(all, R.id.name) + "|" + text(all, R.id.title));
        assertTrue(playing(all.player.mediaPlayer));

        // Previous from index 0 wraps to the last item, "Three". Two clicks on next then go 2 to 0
        // to 1, landing on "Two".
        all.findViewById(R.id.pre).performClick();
        assertEquals("Three", text(all, R.id.name));
        all.findViewById(R.id.next).performClick();
        all.findViewById(R.id.next).performClick();
        assertEquals("Two", text(all, R.id.name));
        // The flags are read on the test's own list items, so the check needs the activity to mark
        // those same objects, with only the current one set.
        assertTrue(list.get(1).isPlaying && !list.get(0).isPlaying);

        // Play on the playing item pauses it; again, it goes on.
        all.findViewById(R.id.play).performClick();
        assertFalse(all.isPlaying || playing(all.player.mediaPlayer));
        all.findViewById(R.id.play).performClick();
        assertTrue(all.isPlaying && playing(all.player.mediaPlayer));

        // One click switches to mode 1. Each of the five next clicks must then leave the index it
        // started from.
        all.findViewById(R.id.play_mode).performClick();
        assertEquals(1, all.playMode);
        for (int i = 0; i < 5; i++) {
            int before = all.currentIndex;
            all.findViewById(R.id.next).performClick();
            assertNotEquals(before, all.currentIndex);
        }
    }

    @Test
    public void aOneTrackListAtRandomPlaysThatTrackNext() throws Exception {
        ArrayList<ListenModel> list = new ArrayList<ListenModel>();
        list.add(radio("One"));
        AllListenActivity all = Robolectric.buildActivity(AllListenActivity.class,
                new Intent(app, AllListenActivity.class).putExtra("radio_list", list)).setup().get();
        all.findViewById(R.id.play_mode).performClick();
        // The random pick that next makes must end, here on a thread that the test can wait for.
        Thread pick = new Thread(all::randomIndex);
        pick.setDaemon(true);
        pick.start();
        pick.join(5000);
        assertFalse(pick.isAlive());
        all.findViewById(R.id.next).performClick();
        // With one track in random mode, next stays on index 0 and shows it again.
        assertEquals(0, all.currentIndex);
        assertEquals("One", text(all, R.id.name));
    }

    @Test
    public void aBooksTracksPlayFromTheChosenOneAndATapPlaysAnother() {
        ArrayList<MooerRadioMusicModel> musics = new ArrayList<MooerRadioMusicModel>();
        for (String title : new String[] {"Track A", "Track B", "Track C"}) {
            MooerRadioMusicModel m = new MooerRadioMusicModel();
            m.id = title;
            m.title = title;
            m.filePath = mp3;
            musics.add(m);
        }
        // Index 1 selects "Track B", which the list reports as checked once the player has
        // started.
        MooreListenActvity.start(host, musics, 1, "Bedtime");
        MooreListenActvity book = follow(MooreListenActvity.class);
        ListView list = (ListView) book.findViewById(R.id.song_list);
        assertEquals("Bedtime", text(book, R.id.title));
        assertEquals(3, list.getCount());
        TestSupport.settle(300);
        assertEquals(1, list.getCheckedItemPosition());

        // Tapping row 2 plays "Track C", the last one. Next then wraps the checked row to 0.
        list.performItemClick(list.getChildAt(2), 2, 2);
        TestSupport.settle(0);
        // The list follows what the player plays: after the last, next is the first.
        book.findViewById(R.id.next).performClick();
        TestSupport.settle(300);
        assertEquals(0, list.getCheckedItemPosition());
    }

    @Test
    public void aLessonSongPlaysWithItsLyricsAndStopsWhenLeft() {
        MooerSongModel song = new MooerSongModel();
        song.songId = "s2";
        song.title = "Old MacDonald";
        song.filePath = mp3;
        PeSongPlayActivity.start(host, null, song);
        // The controller is kept so the lifecycle can be driven to destroy at the end.
        ActivityController<PeSongPlayActivity> controller = Robolectric.buildActivity(PeSongPlayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        TestSupport.settle(200);
        PeSongPlayActivity pe = controller.get();
        assertEquals("Old MacDonald", text(pe, R.id.title));
        assertTrue(SongsTest.texts(pe.lyricsList).contains("Old MacDonald had a farm|"));
        // The service is captured while the activity is alive, so its state can still be read
        // after destroy.
        MooerService service = pe.service;
        assertTrue(service.isPlaying());

        // Pause, stop and destroy run in Android's order. By the end the service must no longer be
        // playing.
        controller.pause().stop().destroy();
        assertFalse(service.isPlaying());
    }
}
