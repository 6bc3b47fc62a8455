/*
 * Robolectric tests of the group screens against a StubServer: the parent-mode group list,
 * creating and editing a group, the group space, searching and applying, waiting tasks, invitation
 * by id, homework and voice chat. The GroupSteps helpers sign accounts in, open activities, create
 * groups and read members and visible texts. setUp signs in the main account and keeps its id.
 * Tests call signIn again to act as the other side of an application or invitation. Most actions
 * are followed by settle(0) so that server replies are handled before assertions.
 */
package com.branelia.library;

import static com.branelia.library.GroupSteps.createGroup;
import static com.branelia.library.GroupSteps.members;
import static com.branelia.library.GroupSteps.myGroups;
import static com.branelia.library.GroupSteps.open;
import static com.branelia.library.GroupSteps.signIn;
import static com.branelia.library.GroupSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.GroupApi;
import com.branelia.network.api.StudyScoreApi;
import com.branelia.network.model.GroupModel;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.response.GroupMessageResponse;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.MedalResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GroupSpaceActivityTest {
    private StubServer server;
    /**
     * Id returned by the setUp sign-in. The homework test compares it with the child listed as
     * having learned the scene.
     */
    private long me;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        me = signIn(server, "13800138000");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * The group reaches the activity as the "group_model" extra.
     */
    private static GroupSpaceActivity space(GroupModel group) {
        return open(GroupSpaceActivity.class, intent(GroupSpaceActivity.class).putExtra("group_model", group));
    }

    /** Taps the member grid's cell as a finger would. */
    private static void tapMember(GroupSpaceActivity space, int position) {
        GridView grid = space.findViewById(R.id.gridview);
        // Renders the cell with the grid as its parent and clicks it. The settle then lets any
        // server call the click made finish.
        space.adapter.getView(position, null, grid).performClick();
        TestSupport.settle(0);
    }

    @Test
    public void theParentModeGroupListCreatesAGroupThatNeedsAName() {
        ParentModeActivity parent = open(ParentModeActivity.class, intent(ParentModeActivity.class));
        ListView menu = parent.findViewById(R.id.parentmode_lv);
        // Menu item 5 swaps in the fragment whose title bar right button starts
        // CreateGroupActivity.
        menu.performItemClick(null, 5, 5);
        TestSupport.settle(0);
        View list = parent.getSupportFragmentManager().findFragmentById(R.id.fragment_layout).getView();
        list.findViewById(R.id.titlebar_rightbtn).performClick();
        CreateGroupActivity create = open(CreateGroupActivity.class, shadowOf(parent).getNextStartedActivity());
        // Submitting without a name only shows a toast, and the screen stays open.
        create.findViewById(R.id.creategroup_submit).performClick();
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        create.groupNameEdit.setText("快乐英语");
        create.introduceEdit.setText("一起学英语");
        create.findViewById(R.id.creategroup_submit).performClick();
        TestSupport.settle(500);
        assertTrue(create.isFinishing());
        // texts() joins visible texts with newlines, so the new row reads as the name, then the
        // introduction.
        assertTrue(texts(list).contains("快乐英语\n一起学英语"));
    }

    @Test
    public void theCreatorEditsTheGroupAndManagesItsMembers() {
        GroupModel group = createGroup("快乐英语");
        // The two invitations, together with the creator, make the three members the label then
        // shows.
        GroupApi.inviteIntoGroup(group.groupId, 3002, 0, new GroupSteps.Reply<GyBaseResponse>() {});
        GroupApi.inviteIntoGroup(group.groupId, 3003, 0, new GroupSteps.Reply<GyBaseResponse>() {});
        GroupApi.sendGroupMessage(group.groupId, 2, "Hello", null, new GroupSteps.Reply<GyBaseResponse>() {});
        TestSupport.settle(0);
        GroupSpaceActivity space = space(group);
        assertEquals("群成员(3)", space.memberNumView.getText().toString());

        // The right button opens CreateGroupActivity filled with the group's current name, which
        // edits the group instead of creating one.
        space.rightButton.performClick();
        CreateGroupActivity edit = open(CreateGroupActivity.class, shadowOf(space).getNextStartedActivity());
        assertEquals("快乐英语", edit.groupNameEdit.getText().toString());
        edit.groupNameEdit.setText("快乐英语乐园");
        edit.introduceEdit.setText("每天说英语");
        edit.findViewById(R.id.creategroup_submit).performClick();
        TestSupport.settle(0);
        assertEquals("快乐英语乐园", space.nameView.getText().toString());
        assertEquals("群介绍：每天说英语", space.introduceView.getText().toString());
        // myGroups() reads from the server, which shows that the edit was saved there and not only
        // on screen.
        assertEquals("每天说英语", myGroups().get(0).groupcontent);

        // The manager button is pressed once to enter selection, a member is picked, and it is
        // pressed again to save. Member 1 then has role 2.
        space.setManagerButton.performClick();
        tapMember(space, 1);
        space.setManagerButton.performClick();
        TestSupport.settle(0);
        assertEquals("管理员已设置", ShadowToast.getTextOfLatestToast());
        assertEquals(2, members(group.groupId).get(1).role);

        // In delete mode, tapping cell 0 (the creator) is refused with a toast. Tapping cell 2
        // removes that member from the label and from the server.
        space.delMemberButton.performClick();
        tapMember(space, 0);
        assertEquals("不能把自己移出群哦", ShadowToast.getTextOfLatestToast());
        tapMember(space, 2);
        assertEquals("群成员(2)", space.memberNumView.getText().toString());
        assertEquals(2, members(group.groupId).size());

        space.findViewById(R.id.groupspace_clearmessage).performClick();
        TestSupport.settle(0);
        assertEquals("群消息已清除", ShadowToast.getTextOfLatestToast());
        // The message list is fetched straight from the API to confirm that the "Hello" message is
        // gone on the server too.
        GroupSteps.Reply<GroupMessageResponse> history = new GroupSteps.Reply<GroupMessageResponse>() {};
        GroupApi.getOneGroupMessageList(1, 10, group.groupId, history);
        TestSupport.settle(0);
        assertEquals(0, history.response.childMessageList.size());
    }

    @Test
    public void leavingIsConfirmedAndTheCreatorsLeavingDismissesTheGroup() {
        GroupSpaceActivity space = space(createGroup("快乐英语"));
        space.findViewById(R.id.exit_group).performClick();
        // Cancelling leaves the group in place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, myGroups().size());
        space.findViewById(R.id.exit_group).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出该群吗？", shadowOf(dialog).getTitle().toString());
        // Confirming as creator dismisses the group, so the creator's group list becomes empty.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle(0);
        assertTrue(space.isFinishing());
        assertEquals(0, myGroups().size());
    }

    @Test
    public void anApplicationToJoinWaitsForTheOwnerWhoAcceptsIt() {
        GroupModel group = createGroup("快乐英语");
        // A second account searches for the group and applies to join it.
        signIn(server, "13900139000");
        GroupSearchActivity search = open(GroupSearchActivity.class, intent(GroupSearchActivity.class));
        search.searchInput.setText("快乐");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.settle(0);
        assertEquals(1, search.groups.size());
        search.resultList.getRefreshableView().performItemClick(null, 1, 1);
        TestSupport.settle(0);
        View apply = search.getSupportFragmentManager().findFragmentById(R.id.group_search_fragment_layout).getView();
        assertTrue(texts(apply).contains("快乐英语\n群号：" + group.groupId));
        apply.findViewById(R.id.apply_submit).performClick();
        // The apply button refuses an empty verification message with a toast.
        assertEquals("请输入验证信息", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.apply_content)).setText("我是李小明");
        apply.findViewById(R.id.apply_submit).performClick();
        TestSupport.settle(0);
        assertEquals("申请已发送", ShadowToast.getTextOfLatestToast());
        // While the application waits, the group still has only its creator.
        assertEquals(1, members(group.groupId).size());

        // The owner signs back in and finds one waiting task, the application.
        signIn(server, "13800138000");
        GroupWaitingTaskActivity waiting = open(GroupWaitingTaskActivity.class, intent(GroupWaitingTaskActivity.class));
        assertEquals(1, waiting.tasks.size());
        ((ListView) waiting.findViewById(android.R.id.list)).performItemClick(null, 1, 1);
        GroupWaitingTaskDetailActivity detail = open(GroupWaitingTaskDetailActivity.class,
                shadowOf(waiting).getNextStartedActivity());
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("入群申请") && shown.contains("验证信息：我是李小明"));
        detail.findViewById(R.id.group_agree).performClick();
        TestSupport.settle(0);
        assertTrue(detail.isFinishing());
        // Accepting finishes the detail screen, removes the task from the list and adds the
        // applicant as the second member.
        assertEquals(0, waiting.tasks.size());
        assertEquals(2, members(group.groupId).size());
    }

    @Test
    public void anInvitationByIdIsSentOnlyForAKnownChildAndMayBeRefused() {
        // The other account is signed in first only to get its id, then the owner signs back in to
        // create the group.
        long other = signIn(server, "13900139000");
        signIn(server, "13800138000");
        GroupModel group = createGroup("快乐英语");
        GroupSearchChildrenByIdActivity find = open(GroupSearchChildrenByIdActivity.class,
                intent(GroupSearchChildrenByIdActivity.class).putExtra("group_id", group.groupId));
        // An id that belongs to no child gives a toast, and no invitation is sent.
        find.searchInput.setText("99999");
        find.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.settle(0);
        assertEquals("没有找到这个小朋友", ShadowToast.getTextOfLatestToast());
        find.searchInput.setText(String.valueOf(other));
        find.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.settle(0);
        // Clicks the invite button on the first result row.
        find.adapter.getView(0, null, find.resultList.getRefreshableView()).findViewById(R.id.children_invite).performClick();
        TestSupport.settle(0);
        assertEquals("邀请已发送", ShadowToast.getTextOfLatestToast());

        signIn(server, "13900139000");
        GroupWaitingTaskActivity waiting = open(GroupWaitingTaskActivity.class, intent(GroupWaitingTaskActivity.class));
        ((ListView) waiting.findViewById(android.R.id.list)).performItemClick(null, 1, 1);
        GroupWaitingTaskDetailActivity detail = open(GroupWaitingTaskDetailActivity.class,
                shadowOf(waiting).getNextStartedActivity());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("群邀请\n"));
        // Refusing finishes the detail screen and leaves the invited child with no groups.
        detail.findViewById(R.id.group_refuse).performClick();
        TestSupport.settle(0);
        assertTrue(detail.isFinishing());
        assertEquals(0, myGroups().size());
    }

    @Test
    public void homeworkIsSetFromTheLearnTabAndShowsWhoLearnedIt() {
        // Recording a score for scene 101 makes this account the one child who has learned the
        // homework scene.
        StudyScoreApi.setStuScore(101, "1011", 90, "", new GroupSteps.Reply<MedalResponse>() {});
        GroupModel group = createGroup("快乐英语");
        GroupChatActivity chat = open(GroupChatActivity.class, intent(GroupChatActivity.class).putExtra("group_model", group));
        chat.learnButton.performClick();
        chat.findViewById(R.id.group_chatlearn_addhomework).performClick();
        GroupAddHomeWorkActivity add = open(GroupAddHomeWorkActivity.class, shadowOf(chat).getNextStartedActivity());
        ((GridView) add.findViewById(R.id.addhomework_allshowgirdview)).getChildAt(0).performClick();
        // The tap on the first category cell shows the stories fragment. The first scene's add
        // button there sets it as homework and closes the screen.
        TestSupport.settle(0);
        Fragment stories = add.getSupportFragmentManager().findFragmentById(R.id.addhomework_fragment_layout);
        ListView scenes = stories.getView().findViewById(R.id.addhomework_scene_lv);
        scenes.getAdapter().getView(0, null, scenes).findViewById(R.id.homework_scene_add).performClick();
        TestSupport.settle(0);
        assertEquals("作业已布置", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        String shown = texts(chat.pager);
        assertTrue(shown, shown.contains("布置了作业：The Little Red Hen") && shown.contains("1位小朋友已学习"));

        ListView learned = chat.findViewById(R.id.group_chatlearn_lv).findViewById(android.R.id.list);
        // The learn count of row 1 starts GroupYetLearnChildActivity, passing the children who
        // learned the scene as the "children_models" extra. The first of them is this account.
        learned.getAdapter().getView(1, null, learned).findViewById(R.id.learn_count).performClick();
        Intent yet = shadowOf(chat).getNextStartedActivity();
        ArrayList<HDChildrenModel> children = (ArrayList<HDChildrenModel>) yet.getSerializableExtra("children_models");
        assertEquals(me, children.get(0).childrenId);
        // Opening the started intent checks that the activity starts with those extras.
        open(GroupYetLearnChildActivity.class, yet);
    }

    @Test
    public void theGroupChatSendsAVoiceMessageHeldASecondOrMore() throws InterruptedException {
        GroupModel group = createGroup("快乐英语");
        GroupChatActivity chat = open(GroupChatActivity.class, intent(GroupChatActivity.class).putExtra("group_model", group));
        // The photo input is hidden on this chat screen.
        assertEquals(View.GONE, chat.findViewById(R.id.input_photograph).getVisibility());
        chat.findViewById(R.id.input_voiceicon).performClick();
        View talk = chat.findViewById(R.id.input_record_layout);
        // Held as a finger holds it; the recorder's clock is the wall clock.
        for (long ms : new long[]{500, 1100}) {
            long down = SystemClock.uptimeMillis();
            talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
            // A real sleep is needed because the recorder measures wall-clock time. The 500 ms
            // hold is too short and sends nothing, while the 1100 ms hold posts the voice label to
            // the pager.
            Thread.sleep(ms);
            talk.dispatchTouchEvent(MotionEvent.obtain(down, down + ms, MotionEvent.ACTION_UP, 0, 0, 0));
            TestSupport.settle(0);
            assertEquals(ms > 1000, texts(chat.pager).contains("[语音]"));
        }
        // No toast follows the send, so the latest toast is still the too-short message from the
        // 500 ms hold.
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
    }
}
