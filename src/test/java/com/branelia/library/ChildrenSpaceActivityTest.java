/*
 * Tests a child's space and the recommender screen with accounts signed in through GroupSteps
 * against the stub server. follower signs in a second account, names its child and makes it follow
 * a given id, which leaves that account current, so callers sign the first account back in
 * afterwards. The first test follows and unfollows child 3001 and checks counts and lists in
 * parent mode. The second enters invite codes on RecommendChilerenActivity and then checks the
 * children it recommended.
 */
package com.branelia.library;

import static com.branelia.library.GroupSteps.open;
import static com.branelia.library.GroupSteps.signIn;
import static com.branelia.library.GroupSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.RecommendChildListActivity;
import com.branelia.network.api.FocusApi;
import com.branelia.network.api.UserInfoRequest;
import com.branelia.network.response.ChildrenResponse;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.InviteResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChildrenSpaceActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A second child, named, who follows the first. */
    private long follower(long followed) {
        // Leaves this account signed in; the caller must switch back.
        long id = signIn(server, "13900139000");
        // The name lets the follower be found by name in the fans and recommended lists.
        UserInfoRequest.setChildrenInfo("男", "2017-01-01", "李小明", "", new GroupSteps.Reply<ChildrenResponse>() {});
        FocusApi.addFocus(followed, new GroupSteps.Reply<GyBaseResponse>() {});
        TestSupport.settle(0);
        return id;
    }

    @Test
    public void aSpaceShowsTheChildAndAFollowCountsAmongItsFans() {
        long me = signIn(server, "13800138000");
        follower(me);
        signIn(server, "13800138000");
        // extra1 picks child 3001, shown as Lily with an age in brackets.
        ChildrenSpaceActivity space = open(ChildrenSpaceActivity.class, intent(ChildrenSpaceActivity.class).putExtra("extra1", 3001L));
        String name = text(space.getWindow().getDecorView(), R.id.child_mode_name);
        assertTrue(name, name.startsWith("Lily(") && name.contains("岁"));
        String works = texts(space.listView);
        assertTrue(works, works.contains("The Little Red Hen") && works.contains("Three Little Pigs"));
        // Following Lily makes her fan count 1, while she follows no one.
        space.findViewById(R.id.child_add_attention).performClick();
        TestSupport.settle(0);
        assertEquals("1", text(space.getWindow().getDecorView(), R.id.fans_num));
        assertEquals("0", text(space.getWindow().getDecorView(), R.id.attention_num));

        // In parent mode, me follows one child and has one fan, the follower.
        ParentModeActivity parent = open(ParentModeActivity.class, intent(ParentModeActivity.class));
        assertEquals("1", text(parent.getWindow().getDecorView(), R.id.attention_num));
        assertEquals("1", text(parent.getWindow().getDecorView(), R.id.fans_num));
        parent.findViewById(R.id.attention_layout).performClick();
        TestSupport.settle(0);
        View shown = parent.getSupportFragmentManager().findFragmentById(R.id.fragment_layout).getView();
        assertTrue(texts(shown).contains("Lily\n"));
        // Unfollowed from the list of those one follows, Lily is gone from it.
        shown.findViewById(R.id.attention_btn).performClick();
        TestSupport.settle(0);
        // Going back before reopening the list makes it load afresh after the unfollow.
        parent.onBackPressed();
        parent.findViewById(R.id.attention_layout).performClick();
        TestSupport.settle(0);
        shown = parent.getSupportFragmentManager().findFragmentById(R.id.fragment_layout).getView();
        assertFalse(texts(shown).contains("Lily\n"));
        parent.onBackPressed();
        // The fans list shows the follower by the name set in follower.
        parent.findViewById(R.id.fans_layout).performClick();
        TestSupport.settle(0);
        shown = parent.getSupportFragmentManager().findFragmentById(R.id.fragment_layout).getView();
        assertTrue(texts(shown).contains("李小明\n"));

        // The space still counts the earlier follow; a second tap on its button brings the fans to
        // 0.
        space.findViewById(R.id.child_add_attention).performClick();
        TestSupport.settle(0);
        assertEquals("0", text(space.getWindow().getDecorView(), R.id.fans_num));
        // A follow that the server refuses counts no fan.
        GyBaseResponse refused = new GyBaseResponse();
        refused.flag = 1;
        // The refused response is handed straight to the callback with flag 1.
        new FollowCallback(space).onSuccess(refused);
        assertEquals("0", text(space.getWindow().getDecorView(), R.id.fans_num));
    }

    @Test
    public void theRecommenderIsEnteredOnceByCodeAndListsWhomItRecommended() {
        long me = signIn(server, "13800138000");
        RecommendChilerenActivity recommend = open(RecommendChilerenActivity.class, intent(RecommendChilerenActivity.class));
        // Too short for an ID, so the input is rejected on the spot and no request is made, hence
        // no settle.
        recommend.childIdInput.setText("I0003");
        recommend.submitButton.performClick();
        assertEquals("请输入正确ID", ShadowToast.getTextOfLatestToast());
        // Well formed but unknown, so the rejection comes from the server's answer.
        recommend.childIdInput.setText("I9999999");
        recommend.submitButton.performClick();
        TestSupport.settle(0);
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        // The format I%07d used below gives I0003001 for child 3001, the recommender confirmed in
        // the dialog.
        recommend.childIdInput.setText("I0003001");
        recommend.submitButton.performClick();
        TestSupport.settle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.recommend_child_confirm).performClick();
        TestSupport.settle(0);
        assertEquals(View.VISIBLE, recommend.showLayout.getVisibility());
        assertEquals("Lily", recommend.childNameText.getText().toString());
        recommend.avatarView.performClick();
        // Tapping the avatar opens that child's space, id 3001 in extra1.
        assertEquals(3001L, shadowOf(recommend).getNextStartedActivity().getLongExtra("extra1", 0));

        follower(me);
        UserInfoRequest.setInviteCode(String.format("I%07d", me), new GroupSteps.Reply<InviteResponse>() {});
        TestSupport.settle(0);
        signIn(server, "13800138000");
        recommend = open(RecommendChilerenActivity.class, intent(RecommendChilerenActivity.class));
        // The hint is hidden for an account whose recommender is already entered.
        assertFalse(recommend.hintText.isShown());
        recommend.moreChildrenText.performClick();
        // The list is opened from the intent the screen started and must name the follower's
        // child.
        RecommendChildListActivity list = open(RecommendChildListActivity.class, shadowOf(recommend).getNextStartedActivity());
        assertTrue(texts(list.getWindow().getDecorView()).contains("李小明"));
    }
}
