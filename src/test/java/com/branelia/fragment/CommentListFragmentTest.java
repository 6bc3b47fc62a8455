/*
 * Checks the parent-mode messages page. Two messages are sent to the signed-in child's account
 * from a second account, the newest must be listed first, and tapping the first row must open
 * CommentListActivity with a from extra of 0. Sign-ins switch the current account, so their order
 * decides who sends and who reads.
 */
package com.branelia.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.library.CommentListActivity;
import com.branelia.library.ParentModeActivity;
import com.branelia.library.WorkSteps;
import com.branelia.network.api.MessageRequest;
import com.branelia.network.response.GyBaseResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The messages page of parent mode: messages sent to my child under my comments and my likes. */
@RunWith(RobolectricTestRunner.class)
public class CommentListFragmentTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void messagesToMeAreListedUnderMyCommentsAndLikes() {
        // The first account's id becomes the recipient. The second sign-in makes the other account
        // current, so that account sends both messages.
        int me = (int) WorkSteps.signIn(server, "13900000441");
        WorkSteps.signIn(server, "13900000442");
        for (String text : new String[]{"你好", "一起读故事"}) {
            MessageRequest.sendMessage(me, 2, text, null, new WorkSteps.Reply<GyBaseResponse>() {});
            // Each send is settled before the next, so the two reach the server in order.
            TestSupport.settle(0);
        }
        // Back to the recipient, whose messages page is opened next.
        WorkSteps.signIn(server, "13900000441");
        ParentModeActivity activity = Robolectric.buildActivity(ParentModeActivity.class).setup().get();
        TestSupport.settle(500);
        activity.findViewById(R.id.comment_layout).performClick();
        TestSupport.settle(500);
        CommentListFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            page = f instanceof CommentListFragment ? (CommentListFragment) f : page;
        }
        assertEquals(2, page.adapter.getMessages().size());
        // Newest first: the text sent second is at index 0.
        assertEquals("一起读故事", page.adapter.getMessages().get(0).content);

        ListView list = page.refreshListView.getRefreshableView();
        // getChildAt counts header views too, so the header count is added to reach the first
        // message row.
        list.getChildAt(((HeaderViewListAdapter) list.getAdapter()).getHeadersCount()).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), opened.getComponent().getClassName());
        // A default of -1 tells a missing extra apart from the expected 0.
        assertEquals(0, opened.getIntExtra("from", -1));
    }
}
