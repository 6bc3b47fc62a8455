/*
 * Tests the songs area for a tourist account: the music home, a sheet's detail, playing, history
 * and search. setUp starts a server, makes every media source one second long, logs out and runs
 * the tourist check, settling until a user is set. Helpers open activities by class, follow the
 * activity the app last started, and find and tap shown views by text or resource id name.
 * MooerCacheManager's singleton holds the latest radio and song, the play history, the play mode
 * and the downloaded sheets; tests both seed it and check it.
 */
package com.branelia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.manager.MooerCacheManager;
import com.branelia.network.api.TouristApi;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The songs area: the music home, a sheet, playing, history and search. */
@RunWith(RobolectricTestRunner.class)
public class SongsTest {
    private StubServer server;
    /**
     * Used to read the activities the app starts and to aim intents at a class.
     */
    private Application app;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // The device's player: every sound the app opens lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // As at launch: a tourist account of this device.
        AppState.getInstance().logout();
        TouristApi.touristCheck(new HttpCallback<HDLoginResponse>() {
            @Override
            public void onSuccess(HDLoginResponse response) {
                AppState.getInstance().switchUser(response.user);
            }

            @Override
            public void onFailed(HDLoginResponse response, Throwable error) {
            }
        });
        // Settles up to 50 times, stopping as soon as the tourist account has been switched in.
        for (int i = 0; i < 50 && AppState.getInstance().getCurrentUser() == null; i++) {
            TestSupport.settle(0);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass rewrites the given intent in place, so both new intents and started intents
        // open cls in this app.
        T activity = Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get();
        // 500 ms lets the screen's server replies and short animations finish before the test
        // reads the views.
        TestSupport.settle(500);
        return activity;
    }

    /** The activity the app started last, opened as Android would. */
    private <T extends Activity> T follow(Class<T> cls) {
        // getNextStartedActivity takes the oldest started intent off the queue, so each start can
        // be followed only once.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return open(cls, started);
    }

    /** Every shown text under v, in order, "|" between. */
    static String texts(View v) {
        // Unlike RanksTest.texts, a view that is not shown adds nothing, and neither does anything
        // under it.
        if (!v.isShown()) {
            return "";
        }
        // A TextView adds its own text and then its children's; EditText subclasses are read the
        // same way.
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Taps the shown view whose text or id name is text, or the row that holds it. */
    static void tap(View root, String text) {
        View v = find(root, text);
        // Climbs from the matched view to the nearest view with a click listener, such as the list
        // row that holds a title.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        TestSupport.settle(500);
    }

    private static View find(View v, String text) {
        // A view matches when it is shown and either its text equals text, or its id is an app
        // resource id whose entry name equals text. The 0x7f000000 test keeps getResourceEntryName
        // away from views without ids.
        if (v.isShown() && (v instanceof TextView && text.contentEquals(((TextView) v).getText())
                || v.getId() > 0x7f000000 && text.equals(v.getResources().getResourceEntryName(v.getId())))) {
            return v;
        }
        // Children are searched depth-first in order, so the first match in layout order is
        // returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        TestSupport.settle(500);
    }

    @Test
    public void theMusicHomeShowsSheetsAndRadiosPlaysAPickedRadioAndSendsAnEmptyCollectionToTheLibrary() {
        MooreHomeActivity home = open(MooreHomeActivity.class, new Intent());
        String shown = texts(home.viewPager);
        // Each sheet shows its title twice in a row, and radio titles appear next to song titles.
        assertTrue(shown, shown.contains("经典儿歌-经典儿歌|") && shown.contains("快乐出行-快乐出行|"));
        assertTrue(shown, shown.contains("早安英语|Twinkle Twinkle|"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.not_collect_layout).getVisibility());
        // Opened with no extra, the pager starts on page 1.
        assertEquals(1, home.viewPager.getCurrentItem());

        // Another radio picked plays its list and is kept as the latest.
        android.widget.GridView radios = (android.widget.GridView) home.findViewById(R.id.gridview);
        radios.performItemClick(radios.getChildAt(1), 1, 1);
        TestSupport.settle(500);
        assertTrue(texts(home.viewPager).contains("晚安故事|"));
        // The picked radio is kept as the latest radio in the cache.
        assertEquals("晚安故事", MooerCacheManager.getInstance().getLatestRadio().title);

        // Opened for the radio (a sign-in ad), it stays there.
        home = open(MooreHomeActivity.class, new Intent().putExtra("push_page", "radio"));
        // The "radio" push_page extra opens the pager on page 2.
        assertEquals(2, home.viewPager.getCurrentItem());
    }

    @Test
    public void aCollectedSheetIsListedInMySheetsUntilUncollectedOnConfirm() {
        MooreHomeActivity home = open(MooreHomeActivity.class, new Intent());
        // The sheet is tapped by the resource id name of its image.
        tap(home.viewPager, "library_gif03_1");
        MooreLibraryDetailActivity detail = follow(MooreLibraryDetailActivity.class);
        String shown = texts(detail.findViewById(R.id.moore_lsitview));
        // The sheet's title is shown twice, then each song title followed by its one-second
        // length.
        assertTrue(shown, shown.contains("睡前音乐|睡前音乐|Baa Baa Black Sheep|时长  00:01|Row Your Boat|"));

        detail.collectButton.performClick();
        TestSupport.settle(500);
        assertTrue(detail.collected);
        // Collecting also updates the home screen, which is still open: the sheet appears in my
        // sheets and the empty notice is hidden.
        assertTrue(texts(home.findViewById(R.id.moore_my_plv)).contains("睡前音乐|"));
        assertEquals(View.GONE, home.findViewById(R.id.not_collect_layout).getVisibility());

        detail.collectButton.performClick();
        // The negative button keeps the collection, and the positive button removes it.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(detail.collected);
        detail.collectButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(detail.collected);
        assertEquals(View.VISIBLE, home.findViewById(R.id.not_collect_layout).getVisibility());
        // The server's answer says so too when the sheet is opened again.
        assertFalse(open(MooreLibraryDetailActivity.class, new Intent().putExtra("sheet_id", "h2")).collected);
    }

    @Test
    public void aDownloadedSheetIsMarkedDoneAndNotFetchedTwice() {
        MooreLibraryDetailActivity detail = open(MooreLibraryDetailActivity.class, new Intent().putExtra("sheet_id", "h1"));
        // A sheet that was never downloaded starts as not cached.
        assertFalse(detail.cachedSheet);
        detail.findViewById(R.id.down_load).performClick();
        // 2000 ms gives the download time to finish before the toast and the cache are checked.
        TestSupport.settle(2000);
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.cachedSheet);
        assertTrue(MooerCacheManager.getInstance().isSheetCached("h1"));

        detail = open(MooreLibraryDetailActivity.class, new Intent().putExtra("sheet_id", "h1"));
        assertTrue(detail.cachedSheet);
        detail.findViewById(R.id.down_load).performClick();
        // A sheet already in the cache only shows a toast on a second download tap.
        assertEquals("已下载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playingASheetShowsEachSongWithItsLyricsAndKeepsItInTheHistory() {
        // Single mode (kept from an earlier choice): a song repeats until the user moves on.
        MooerCacheManager.getInstance().setPlayMode(2);
        MooreLibraryDetailActivity detail = open(MooreLibraryDetailActivity.class, new Intent().putExtra("sheet_id", "h1"));
        tap(detail.findViewById(R.id.moore_lsitview), "Old MacDonald");
        MooreSongPlayActivity play = follow(MooreSongPlayActivity.class);
        String shown = texts(play.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Old MacDonald|经典儿歌|") && shown.contains("Old MacDonald had a farm|"));
        // Playing a song puts its id at the head of the history.
        assertEquals("s2", MooerCacheManager.getInstance().getHistorySongList().list.get(0).songId);

        play.findViewById(R.id.next).performClick();
        TestSupport.settle(200);
        shown = texts(play.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Baa Baa Black Sheep|经典儿歌|") && shown.contains("Baa, baa, black sheep|"));
        assertEquals("s3", MooerCacheManager.getInstance().getHistorySongList().list.get(0).songId);

        // Back on the sheet, its bar shows the song and opens it again; play pauses.
        play.finish();
        assertEquals("Baa Baa Black Sheep", ((TextView) detail.findViewById(R.id.music_name2)).getText().toString());
        tap(detail.getWindow().getDecorView(), "have_music_layout");
        play = follow(MooreSongPlayActivity.class);
        // The sheet's music service keeps playing while the player opens again; the play button
        // pauses it.
        assertTrue(detail.musicService.isPlaying());
        play.findViewById(R.id.play).performClick();
        assertFalse(detail.musicService.isPlaying());
        // Starting from mode 2, each tap moves to the next mode, wrapping after 2: 2 to 0, 0 to 1,
        // 1 to 2.
        for (int mode = 0; mode < 3; mode++) {
            play.findViewById(R.id.play_mode).performClick();
            assertEquals(mode, MooerCacheManager.getInstance().getPlayMode());
        }
    }

    @Test
    public void theHistoryListsPlayedSongsLatestFirstAndIsClearedOnConfirm() {
        // Played in the order s1, s2, s1. The history keeps only two entries, with s1 moved to the
        // front.
        for (String id : new String[] {"s1", "s2", "s1"}) {
            MooerSongModel song = new MooerSongModel();
            song.songId = id;
            song.title = "song " + id;
            MooerCacheManager.getInstance().setLatestSong(song);
        }
        MooreHistoryPlayActivity history = open(MooreHistoryPlayActivity.class, new Intent());
        String shown = texts(history.findViewById(R.id.history_song_plv));
        assertTrue(shown, shown.indexOf("song s1|") >= 0 && shown.indexOf("song s1|") < shown.indexOf("song s2|"));

        history.findViewById(R.id.moore_history_del).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // A declined clear leaves both entries.
        assertEquals(2, MooerCacheManager.getInstance().getHistorySongList().list.size());
        history.findViewById(R.id.moore_history_del).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // After a confirmed clear, both the list on screen and the cached history are empty.
        assertFalse(texts(history.findViewById(R.id.history_song_plv)).contains("song"));
        assertTrue(MooerCacheManager.getInstance().getHistorySongList().list.isEmpty());
    }

    @Test
    public void searchFindsSongsAndOffersSheetsWhenNoneMatch() {
        MooreSearchActivity search = open(MooreSearchActivity.class, new Intent());
        search.findViewById(R.id.search_btn).performClick();
        // An empty search only shows a toast and adds no result fragment.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.search_fragment_layout)).getChildCount());

        ((TextView) search.findViewById(R.id.search_input)).setText("sheep");
        search.findViewById(R.id.search_btn).performClick();
        TestSupport.settle(500);
        String shown = texts(search.getWindow().getDecorView());
        // The tabs show the match counts, and only the matching song is listed.
        assertTrue(shown, shown.contains("歌曲(1)|歌单(0)|Baa Baa Black Sheep|"));
        assertFalse(shown, shown.contains("Twinkle"));

        search.findViewById(R.id.search_tab_sheet).performClick();
        TestSupport.settle(0);
        shown = texts(search.getWindow().getDecorView());
        // With no sheet matching, the sheet tab shows a notice followed by recommended sheets.
        assertTrue(shown, shown.contains("没有找到相关歌单，为你推荐|经典儿歌|经典儿歌|睡前音乐|"));
        tap(search.getWindow().getDecorView(), "睡前音乐");
        // Tapping a recommended sheet opens its detail with that sheet's id.
        assertEquals("h2", follow(MooreLibraryDetailActivity.class).sheetId);

        search.findViewById(R.id.search_tab_song).performClick();
        TestSupport.settle(0);
        tap(search.getWindow().getDecorView(), "Baa Baa Black Sheep");
        // Tapping a found song opens the player with that song's title.
        assertEquals("Baa Baa Black Sheep", ((TextView) follow(MooreSongPlayActivity.class).findViewById(R.id.title)).getText().toString());
    }
}
