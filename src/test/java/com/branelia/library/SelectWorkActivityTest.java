/*
 * Tests sending one of the user's works into a one-to-one chat with child 3001. The test signs in,
 * publishes two works through WorkSteps, then opens SelectWorkActivity with the child id in
 * "extra0". It first sends with nothing picked, then with the first work picked, and each time
 * reads the chat back through sentToLily to see what reached the server.
 */
package com.branelia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.MessageRequest;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.network.response.ChildMessageRespose;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** Picking one of my works to send in a chat with the data set's child Lily (3001). */
@RunWith(RobolectricTestRunner.class)
public class SelectWorkActivityTest {
    /**
     * Started fresh for each test and stopped after it, so the chat starts empty.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fetches the first page, up to 10 messages, of the chat with child 3001. The reply is read
     * right after one settle, so it must have arrived by then.
     */
    private static List<ChildMessageModel> sentToLily() {
        WorkSteps.Reply<ChildMessageRespose> chat = new WorkSteps.Reply<ChildMessageRespose>() {};
        MessageRequest.getOne2OneMessageList(1, 10, 3001, chat);
        TestSupport.settle(0);
        return chat.response.childMessageList;
    }

    @Test
    public void aPickedWorkIsSentAndNothingIsSentUnpicked() throws Exception {
        WorkSteps.signIn(server, "13900000661");
        WorkSteps.publish("1011");
        // The id of the second work is kept, because the first row, the one picked below, must be
        // this newest work.
        String last = WorkSteps.publish("1012");
        SelectWorkActivity activity = Robolectric.buildActivity(SelectWorkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectWorkActivity.class).putExtra("extra0", 3001)).setup().get();
        TestSupport.settle(0);
        assertEquals(2, activity.works.size());
        activity.findViewById(R.id.btn_send).performClick();
        TestSupport.settle(0);
        // With nothing picked, the screen stays open and the chat still has no messages.
        assertFalse(activity.isFinishing());
        assertEquals(0, sentToLily().size());

        ListView list = activity.workListView.getRefreshableView();
        // The list's children include its header views, so the first work row sits at index
        // getHeadersCount(); tapping its work_state marks it as picked.
        list.getChildAt(((HeaderViewListAdapter) list.getAdapter()).getHeadersCount()).findViewById(R.id.work_state).performClick();
        activity.findViewById(R.id.btn_send).performClick();
        TestSupport.settle(0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, sentToLily().size());
        ChildMessageModel sent = sentToLily().get(0);
        // The sent message has type 5, and its content is the work id returned by publish.
        assertEquals(5, sent.type);
        assertEquals(last, sent.content);
    }
}
