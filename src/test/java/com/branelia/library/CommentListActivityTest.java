/*
 * Robolectric tests for CommentListActivity that run against a StubServer. setUp has one account
 * publish a work, then has a second account post twelve comments and one like on it, and switches
 * back to the first account so the screen lists messages about that account's own work. Each test
 * opens the activity with a "from" extra and reads the adapter's message list once queued replies
 * have settled. From the assertions, 0 shows comments and 1 shows likes, and comments come in
 * pages of ten.
 */
package com.branelia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.branelia.TestSupport;
import com.branelia.network.api.MixvideoApi;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.network.response.GyBaseResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;

/** My comments and my likes: what other children wrote on and liked of my works. */
@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server started here is stopped in tearDown, and every sign-in and API call in the
        // test goes to it.
        server = TestSupport.startServer();
        WorkSteps.signIn(server, "13900000331");
        String work = WorkSteps.publish("1011");
        WorkSteps.signIn(server, "13900000332");
        // Twelve comments are two more than the first page of ten, so loading more must add
        // exactly two. The texts c0 to c11 are all distinct, which lets the paging test catch
        // repeats by counting a set.
        for (int i = 0; i < 12; i++) {
            MixvideoApi.addMixvideoComment(work, 2, "c" + i, new WorkSteps.Reply<GyBaseResponse>() {});
        }
        MixvideoApi.addMixvideoPraise(work, new WorkSteps.Reply<GyBaseResponse>() {});
        // Lets the queued comment and like replies finish before the account switch. The empty
        // Reply subclasses ignore their results.
        TestSupport.settle(0);
        WorkSteps.signIn(server, "13900000331");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() runs the activity through create, start and resume, and settle then lets its first
     * load reply arrive before the adapter is read.
     */
    private CommentListActivity open(int from) {
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class).putExtra("from", from)).setup().get();
        TestSupport.settle(0);
        return activity;
    }

    @Test
    public void commentsAndLikesOnMyWorksAreListed() {
        ChildMessageModel comment = open(0).adapter.getMessages().get(0);
        // No order is asserted, so any of the twelve comments may be first. Only its c-plus-digits
        // shape and its work's title are checked.
        assertTrue(comment.content.matches("c\\d+"));
        assertEquals("The Little Red Hen", comment.scenetitle);
        assertEquals(1, open(1).adapter.getMessages().size());
    }

    @Test
    public void moreCommentsLoadTheNextPageWithoutRepeats() {
        CommentListActivity activity = open(0);
        assertEquals(10, activity.adapter.getMessages().size());
        // With false, the call must fetch the following page rather than reload, because the list
        // has to grow from 10 to 12.
        activity.loadComments(false);
        TestSupport.settle(0);
        Set<String> texts = new HashSet<String>();
        for (ChildMessageModel m : activity.adapter.getMessages()) {
            texts.add(m.content);
        }
        assertEquals(12, activity.adapter.getMessages().size());
        // The set only reaches 12 if no comment text is listed twice across the two pages.
        assertEquals(12, texts.size());
    }
}
