/*
 * Drives WatchTvActivity under Robolectric against a stub server that is started for each test and
 * stopped after it. The tests check three things: that watching a scene to its end unlocks
 * listening, that a stored video which fails is replaced by the server copy, and that tapping a
 * word in the English caption looks it up. Each test opens the activity through open, which passes
 * the scene id as the "extra0" extra. Every click or listener call is followed by a
 * TestSupport.settle call before the views are read.
 */
package com.branelia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.ListenHomeFragment;
import com.branelia.fragment.WatchFragment;
import com.branelia.manager.VideoCacheManager;
import com.branelia.widget.DialogWordInfo;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WatchTvActivityTest {
    /**
     * A new server is made for each test in setUp and stopped in tearDown, so no server state
     * carries over from one test to the next.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // The server is started before the preference is written, and both are done before any
        // activity is built.
        server = TestSupport.startServer();
        // The pass notice has been shown three times already: the tab opens at once.
        SharedPreferencesUtils.putInt("three_pass_stanard_notice", 3);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the intent with the scene id under "extra0" and runs the activity through setup,
     * which covers create, start and resume. It then calls settle with 1000 rather than 0 before
     * handing the activity back.
     */
    static WatchTvActivity open(long sceneId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchTvActivity.class).putExtra("extra0", sceneId);
        WatchTvActivity activity = Robolectric.buildActivity(WatchTvActivity.class, intent).setup().get();
        TestSupport.settle(1000);
        return activity;
    }

    @Test
    public void watchingTheStoryToItsEndPassesWatchAndOpensListen() {
        // Scene 102 hands the VideoView a path ending in media/v.mp4, and the first fragment shown
        // is WatchFragment.
        WatchTvActivity activity = open(102);
        VideoView video = activity.findViewById(R.id.videoview);
        assertTrue(shadowOf(video).getVideoPath().endsWith("media/v.mp4"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentlayout) instanceof WatchFragment);

        // The video has not finished yet, so clicking listen leaves the watch pass mark hidden.
        activity.findViewById(R.id.watchtv_listen).performClick();
        TestSupport.settle(0);
        assertEquals(View.GONE, activity.findViewById(R.id.watch_pass).getVisibility());

        // Completion is fired by calling the listener that the shadow captured, passing a null
        // player, so no real playback is needed.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        TestSupport.settle(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.watch_pass).getVisibility());
        // Once watch is passed, the same listen click swaps the fragment for ListenHomeFragment.
        activity.findViewById(R.id.watchtv_listen).performClick();
        TestSupport.settle(0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentlayout) instanceof ListenHomeFragment);
        // The speak tab stays locked until listening is passed.
        activity.findViewById(R.id.watchtv_speak).performClick();
        TestSupport.settle(0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentlayout) instanceof ListenHomeFragment);
    }

    @Test
    public void aStoredVideoThatFailsIsDeletedAndPlayedFromTheServer() throws Exception {
        // The cache path is derived from the full server URL, so the empty file is created exactly
        // where the activity will look for its stored copy.
        String url = server.baseUrl() + "media/v.mp4";
        File stored = new File(VideoCacheManager.getInstance().getVideoFilePath(url));
        // The cache directory may not exist yet, so it is created before the empty file.
        stored.getParentFile().mkdirs();
        stored.createNewFile();
        WatchTvActivity activity = open(102);
        VideoView video = activity.findViewById(R.id.videoview);
        // The stored file is preferred over the URL when both exist.
        assertEquals(stored.getPath(), shadowOf(video).getVideoPath());
        // Firing the error listener makes the activity delete the stored file and set the server
        // URL as the new path.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertFalse(stored.exists());
        assertEquals(url, shadowOf(video).getVideoPath());
    }

    @Test
    public void tappingACaptionWordShowsItsTranslation() {
        WatchTvActivity activity = open(101);
        // The caption is switched to English before it is read; the expected caption text keeps
        // its trailing space.
        activity.findViewById(R.id.watchfragment_swap_language).performClick();
        TestSupport.settle(0);
        TextView caption = activity.findViewById(R.id.caption_en);
        assertEquals("Who will help me plant the wheat? ", caption.getText().toString());

        // A word with no dictionary entry gives the word_not_find toast and opens no
        // DialogWordInfo.
        tap(caption, "plant");
        assertEquals(activity.getString(R.string.word_not_find), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogWordInfo);

        // The span text here includes the question mark, because tap trims only whitespace, so
        // punctuation is part of what must match.
        tap(caption, "wheat?");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("小麦", ((TextView) dialog.findViewById(R.id.word_ch)).getText().toString());
        assertEquals("/wiːt/", ((TextView) dialog.findViewById(R.id.word_volume)).getText().toString());
    }

    /**
     * Clicks every ClickableSpan in the caption whose trimmed text equals word, passing the
     * caption view to onClick. If no span matches, nothing is clicked, and if several match, each
     * one is clicked. It settles once, after the loop.
     */
    private static void tap(TextView text, String word) {
        Spanned s = (Spanned) text.getText();
        for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
            if (s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString().trim().equals(word)) {
                span.onClick(text);
            }
        }
        TestSupport.settle(0);
    }
}
