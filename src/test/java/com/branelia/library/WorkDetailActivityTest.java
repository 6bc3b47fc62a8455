/*
 * Each test first signs in by phone through WorkSteps, then opens WorkDetailActivity with the work
 * id "w1" under "extra0" and settles before asserting anything. The tests act through click, which
 * performs a view click and then settles. They read the activity's fields directly: videoView,
 * zanNum, workInfo, commentAdapter and commentTitle. praises asks the praise-list API about the
 * same work, so a like is checked both as the page shows it and as the server lists it.
 */
package com.branelia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.MixvideoApi;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDCommentListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** A work's page: play, like, share and comments, on a work of the data set's child Lily. */
@RunWith(RobolectricTestRunner.class)
public class WorkDetailActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private StubServer server;
    private WorkDetailActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Signing in happens before the activity is built, so the page opens with a signed-in
        // user.
        WorkSteps.signIn(server, "13900000222");
        activity = Robolectric.buildActivity(WorkDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class).putExtra("extra0", "w1")).setup().get();
        TestSupport.settle(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Clicks by view id and then settles, so the replies to any request the click starts have
     * arrived before the caller asserts.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        TestSupport.settle(0);
    }

    private static List<ChildMessageModel> praises() {
        // The anonymous subclass lets HttpCallback read HDCommentListResponse as the type to parse
        // into.
        WorkSteps.Reply<HDCommentListResponse> likes = new WorkSteps.Reply<HDCommentListResponse>() {};
        MixvideoApi.getMixvideoPraiseList("w1", 1, 10, likes);
        TestSupport.settle(0);
        return likes.response.praiseList;
    }

    @Test
    public void aWorkPlaysIsLikedOnceAndShared() {
        assertEquals("The Little Red Hen", ((TextView) activity.findViewById(R.id.workdetail_titlebar_title)).getText().toString());
        assertEquals("Lily", ((TextView) activity.findViewById(R.id.workdetail_child_name)).getText().toString());
        // Playback starts when the page opens; each press of the play button toggles between pause
        // and play.
        assertTrue(activity.videoView.isPlaying());
        click(R.id.workdetail_btn_play);
        assertFalse(activity.videoView.isPlaying());
        click(R.id.workdetail_btn_play);
        assertTrue(activity.videoView.isPlaying());

        // The first like raises the count to 1. A second like only shows the app_str1087 toast and
        // leaves the count at 1.
        click(R.id.workdetail_child_zan_layout);
        assertEquals("1", activity.zanNum.getText().toString());
        click(R.id.workdetail_child_zan_layout);
        assertEquals(activity.getString(R.string.app_str1087), ShadowToast.getTextOfLatestToast());
        assertEquals("1", activity.zanNum.getText().toString());
        // The server lists exactly one praise, and its content is the work's title.
        List<ChildMessageModel> likes = praises();
        assertEquals(1, likes.size());
        assertEquals("The Little Red Hen", likes.get(0).content);

        // Share opens a dialog panel, which is checked only for being shown.
        click(R.id.workdetail_btn_share);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
    }

    @Test
    public void aLikeTheServerRefusesLeavesTheCount() {
        // The like is sent through the API before the page's button is pressed, so the server
        // already holds it when the click is made.
        MixvideoApi.addMixvideoPraise("w1", new WorkSteps.Reply<GyBaseResponse>() {});
        TestSupport.settle(0);
        // The refused like leaves both the shown count and hasPraise at 0, while the server still
        // lists the single earlier praise.
        click(R.id.workdetail_child_zan_layout);
        assertEquals("0", activity.zanNum.getText().toString());
        assertEquals(0, activity.workInfo.worksModel.hasPraise);
        assertEquals(1, praises().size());
    }

    @Test
    public void commentsAreWrittenAndListedButAnEmptyOneIsNotSent() {
        // Opening comments swaps the bottom buttons for the input layout.
        click(R.id.workdetail_btn_comment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.input_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_btns_layout).getVisibility());
        // With empty input, input_more opens the more layout instead of sending, so no comment is
        // added.
        click(R.id.input_more);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.more_layout).getVisibility());
        assertEquals(0, activity.commentAdapter.getMessages().size());

        // With text present, input_more sends the comment. Comments are appended in the order
        // sent, the title's count ends in "2)", and the input is cleared after each send.
        for (String text : new String[]{"好棒", "再来一个"}) {
            activity.getInputEdit().setText(text);
            click(R.id.input_more);
        }
        assertEquals(2, activity.commentAdapter.getMessages().size());
        assertEquals("好棒", activity.commentAdapter.getMessages().get(0).content);
        assertTrue(activity.commentTitle.getText().toString().endsWith("2)"));
        assertEquals("", activity.getInputEdit().getText().toString());
    }
}
