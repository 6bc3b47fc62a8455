/*
 * Robolectric test of FeedbackActivity against a StubServer. It sends messages through the send
 * button, then builds a fresh instance to check that they come back in the order they were sent.
 * The home screen is built first so that an account exists for sending. row() renders one adapter
 * row and reads its feedbackme text.
 */
package com.branelia.library;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String row(FeedbackActivity screen, int position) {
        // The pull-to-refresh wrapper holds the real ListView, which is passed as the parent so
        // that getView inflates the row as the list would.
        ListView list = (ListView) screen.listView.getRefreshableView();
        return ((TextView) screen.adapter.getView(position, null, list).findViewById(R.id.feedbackme)).getText().toString();
    }

    @Test
    public void sentMessagesAreListedOldestAtTheTopAndKept() {
        // Home signs the device in as a tourist.
        Robolectric.buildActivity(NewMainActivity.class).setup();
        // Each step is followed by the same settle call, so the sign-in and each send's reply are
        // handled before the next action.
        TestSupport.settle(1000);
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TestSupport.settle(1000);
        // Sending with the input still empty adds nothing, so the count stays 0.
        screen.findViewById(R.id.sendfeedback).performClick();
        TestSupport.settle(1000);
        assertEquals(0, screen.adapter.getCount());
        for (String text : new String[] {"故事太少了", "希望多一些儿歌"}) {
            screen.inputEdit.setText(text);
            screen.findViewById(R.id.sendfeedback).performClick();
            TestSupport.settle(1000);
        }
        // A second instance has to reload the messages from the server, so this shows they were
        // kept and not only held in the first screen's adapter.
        screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TestSupport.settle(1000);
        assertEquals(2, screen.adapter.getCount());
        // Position 0 holds the first message sent, which is the oldest one at the top.
        assertEquals("故事太少了", row(screen, 0));
        assertEquals("希望多一些儿歌", row(screen, 1));
    }
}
