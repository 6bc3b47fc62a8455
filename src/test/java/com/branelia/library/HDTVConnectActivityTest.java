/*
 * Tests of the TV sentence screen that a push opens. Each test starts a fresh app with a tourist
 * signed in through GexinPushReceiverTest and pushes SENTENCE through it. HDTVConnectActivity is
 * then built from the intent that push started. Speech results are fed straight into
 * onRecognizeResult, so no recognizer runs. The checks cover the score text, the failure toasts
 * and the flags on the started intent.
 */
package com.branelia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.receiver.GexinPushReceiverTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HDTVConnectActivityTest {
    /**
     * A type 7 push payload; its subtitle is the text the opened screen is checked for.
     */
    private static final String SENTENCE = "{\"type\":7,\"data\":{\"userid\":9,\"childrenid\":5002,\"sceneid\":3,"
            + "\"lessonid\":\"4\",\"subtitle\":\"Good morning\",\"gramurl\":\"http://127.0.0.1:9/g/good.gram\"}}";
    private StubServer server;

    @Before
    public void setUp() {
        server = GexinPushReceiverTest.freshApp();
        GexinPushReceiverTest.loginAsTourist();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent recognized(String items) {
        // The extra key is the value of RecognizerIntent.EXTRA_RESULTS; all the words go into one
        // list entry, separated by spaces, in the item form the screen parses.
        ArrayList<String> results = new ArrayList<String>();
        results.add(items);
        return new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", results);
    }

    @Test
    public void aTvSentencePushOpensTheScreenThatScoresTheChildReadingIt() {
        GexinPushReceiverTest.push(SENTENCE);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HDTVConnectActivity screen = Robolectric.buildActivity(HDTVConnectActivity.class, opened).setup().get();
        TestSupport.settle(0);
        assertEquals("Good morning", ((TextView) screen.findViewById(R.id.tvconnect_subtitle)).getText().toString());
        // The same screen scores twice; the second result replaces the first score, so the
        // assertions read 5星 and then 1星.
        screen.onRecognizeResult(Activity.RESULT_OK, recognized("good:0.9:0:0:1 morning:0.8:0:0:1"));
        assertEquals("5星", ((TextView) screen.findViewById(R.id.tvconnect_score)).getText().toString());
        screen.onRecognizeResult(Activity.RESULT_OK, recognized("good:0.3:0:0:0 morning:0.1:0:0:0"));
        assertEquals("1星", ((TextView) screen.findViewById(R.id.tvconnect_score)).getText().toString());
    }

    @Test
    public void withoutTheRecognizerLicenceReadingFailsAndSaysSo() {
        GexinPushReceiverTest.push(SENTENCE);
        HDTVConnectActivity screen = Robolectric.buildActivity(HDTVConnectActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TestSupport.settle(0);
        // The record tap shows the failure toast; the cancelled result with null data then shows a
        // second one, so the count is two and the score stays empty.
        screen.findViewById(R.id.tvconnect_record).performClick();
        assertEquals("识别失败，请再说一次", ShadowToast.getTextOfLatestToast());
        screen.onRecognizeResult(Activity.RESULT_CANCELED, null);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("", ((TextView) screen.findViewById(R.id.tvconnect_score)).getText().toString());
    }

    @Test
    public void aNewSentenceOverAShownScreenReplacesTheOneThere() {
        Activity shown = Robolectric.buildActivity(RecommendChilerenActivity.class).setup().get();
        GexinPushReceiverTest.push(SENTENCE);
        // With another activity already shown, the pushed screen's start is read from that
        // activity's shadow; FLAG_ACTIVITY_CLEAR_TOP is what makes it replace a copy already in
        // the task.
        Intent opened = shadowOf(shown).getNextStartedActivity();
        assertEquals(HDTVConnectActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
