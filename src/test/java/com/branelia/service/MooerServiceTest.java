/*
 * Runs the music service under Robolectric against a three-song playlist whose files come from a
 * local StubServer. The tests check how next and previous wrap around, that random mode changes
 * the song, what a finished song leads to in each play mode, that a pause stops this, and how a
 * song that cannot be opened is handled. setUp starts the server, makes every media source one
 * second long, creates the service and hands it the songs. Each test then reads the results back
 * through getCurrentIndex, isPlaying, isMediaPlaying and the service's mediaPlayer field.
 */
package com.branelia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.branelia.TestSupport;
import com.branelia.network.model.MooerSongModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;

import stubserver.StubServer;

/** The music service's rules: moving through the list, what follows a song, pausing, a bad file. */
@RunWith(RobolectricTestRunner.class)
public class MooerServiceTest {
    private StubServer server;
    private MooerService service;
    private final ArrayList<MooerSongModel> songs = new ArrayList<MooerSongModel>();

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // The device's player: every sound the app opens lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        service = Robolectric.buildService(MooerService.class).create().get();
        for (String id : new String[] {"a", "b", "c"}) {
            MooerSongModel song = new MooerSongModel();
            song.songId = id;
            // All three songs point at the same file, but the query string makes each URL
            // different, so each song is its own data source to the shadow player. The last test
            // relies on this to make only song 1 fail.
            song.filePath = server.baseUrl() + "media/a.mp3?" + id;
            songs.add(song);
        }
        service.setPlaylist(2, songs);
    }

    @After
    public void tearDown() {
        // Playback stops first, while the server is still up, and only then does the server stop.
        service.stopPlayback();
        server.stop();
    }

    @Test
    public void nextAndPreviousWrapAroundAndRandomNeverRepeatsTheSong() {
        // Starting at the last index, 2, next wraps to 0 and starts playing, and previous from 0
        // wraps back to 2.
        service.setCurrentIndex(2);
        service.skipToNext();
        assertEquals(0, service.getCurrentIndex());
        assertTrue(service.isPlaying());
        service.skipToPrevious();
        assertEquals(2, service.getCurrentIndex());

        // In mode 1, ten previous steps in a row are each required to land on an index other than
        // the one before. With three songs, another index is always available.
        service.setPlayMode(1);
        for (int i = 0; i < 10; i++) {
            int before = service.getCurrentIndex();
            service.skipToPrevious();
            assertNotEquals(before, service.getCurrentIndex());
        }
    }

    @Test
    public void aFinishedSongIsFollowedByTheNextOrRepeatedAndNothingFollowsOncePaused() {
        // The test expects index 2 after one next and one completion, so the playlist starts at 0:
        // next gives 1, and the finished song moves on to 2.
        service.skipToNext();
        shadowOf(service.mediaPlayer).invokeCompletionListener();
        assertEquals(2, service.getCurrentIndex());

        // In mode 2 a finished song keeps index 2 and plays it again.
        service.setPlayMode(2);
        shadowOf(service.mediaPlayer).invokeCompletionListener();
        assertEquals(2, service.getCurrentIndex());
        assertTrue(service.isMediaPlaying());

        // The parent screens pause the music with command 3.
        service.onStartCommand(new Intent().putExtra("extra0", 3), 0, 1);
        assertFalse(service.isPlaying());
        // Once paused, a completion in mode 0 neither moves the index nor starts the player.
        service.setPlayMode(0);
        shadowOf(service.mediaPlayer).invokeCompletionListener();
        assertEquals(2, service.getCurrentIndex());
        assertFalse(service.isMediaPlaying());
    }

    @Test
    public void aSongThatCannotBeOpenedLeavesNothingPlaying() {
        // The registered IOException hits song 1, the one that skipToNext opens from index 0.
        // After the failure nothing plays and the service holds no player.
        ShadowMediaPlayer.addException(DataSource.toDataSource(songs.get(1).filePath), new IOException("gone"));
        service.skipToNext();
        assertFalse(service.isPlaying());
        assertNull(service.mediaPlayer);
    }
}
