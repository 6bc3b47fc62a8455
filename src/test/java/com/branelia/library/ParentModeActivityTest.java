/*
 * Exercises parent mode end to end against a stub server. Each test first opens the home screen,
 * which sets up the device's visitor, then opens the parent mode activity. Steps act on the view
 * of the top fragment through type and click, and on the parent mode activity's menu rows through
 * menu. Most tests start from register, which leaves a logged-in user, and then check AppState's
 * current user, toasts, dialogs and started intents. codeFor supplies the verification code the
 * server issued for a phone.
 */
package com.branelia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.branelia.AppState;
import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.ChildrenInfoFragment;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.thirdpart.ThirdPartActivity;
import com.branelia.utility.SpeechScoreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubserver.StubServer;

/** Parent mode: register, log in, reset, log out, the profile, the child, settings, gifts. */
@RunWith(RobolectricTestRunner.class)
public class ParentModeActivityTest {
    /**
     * A valid mobile number. The validation test swaps its leading 1 for 2 to get a format error.
     */
    private static final String PHONE = "13800138000";
    private StubServer server;
    /**
     * Replaced by each open call, so a second open points every helper at the new instance.
     */
    private ParentModeActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Home makes the device's tourist; its user bar opens parent mode, or the intent does. */
    private void open(Intent intent) {
        // The home screen is built even when an intent is given, so the visitor exists before
        // parent mode starts. With a null intent, the intent comes from clicking the user bar.
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        TestSupport.settle(1000);
        if (intent == null) {
            home.findViewById(R.id.touserlayout).performClick();
            intent = shadowOf(home).getNextStartedActivity();
        }
        activity = Robolectric.buildActivity(ParentModeActivity.class, intent).setup().get();
        TestSupport.settle(1000);
    }

    /** The view of the fragment on top. */
    private View top() {
        // The last fragment in the list is taken as the newest one added. The list must not be
        // empty.
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1).getView();
    }

    /**
     * Ids are looked up only in the top fragment's view, so fields in dialogs need their own
     * lookup, as the gift and binding tests do.
     */
    private void type(int id, String text) {
        ((EditText) top().findViewById(id)).setText(text);
    }

    private void click(int id) {
        top().findViewById(id).performClick();
        TestSupport.settle(1000);
    }

    /**
     * No row view is passed; the row number serves as both position and id.
     */
    private void menu(int row) {
        ((ListView) activity.findViewById(R.id.parentmode_lv)).performItemClick(null, row, row);
        TestSupport.settle(1000);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A visitor registers from the first row; the profile completion follows. */
    private void register() {
        open(null);
        menu(0);
        type(R.id.inputphone, PHONE);
        click(R.id.getvercode);
        type(R.id.inputvercode, server.codeFor(PHONE));
        type(R.id.inputpassword, "123456");
        click(R.id.registerbtn);
        type(R.id.input_u_name, "王爸爸");
        click(R.id.registerbtn);
    }

    /**
     * The month is zero-based, as in DatePicker, so (2015, 2, 8) is stored as "20150308".
     */
    private void pickDate(int year, int month, int day) {
        click(R.id.selectbirthdaylayout);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle(0);
    }

    private void confirm() {
        // Presses the positive button of the alert dialog shown last.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle(1000);
    }

    @Test
    public void registerByPhoneThenCompleteTheProfile() {
        register();
        assertFalse(AppState.getInstance().isVisitor());
        assertEquals(PHONE, AppState.getInstance().getCurrentUser().phone);
        assertEquals("王爸爸", AppState.getInstance().getCurrentUser().studentName);
        assertEquals(activity.getString(R.string.parentmode_logout),
                ((android.widget.TextView) activity.findViewById(R.id.btn_title)).getText().toString());
    }

    @Test
    public void registerStopsAtTheFirstWrongField() {
        open(null);
        menu(0);
        // Each click stops at the first bad field: empty phone, bad format, empty code, then a
        // five-character password. The code "00000" passes local checks and is refused as wrong,
        // so the user stays a visitor.
        click(R.id.registerbtn);
        assertEquals("手机号不能为空", toast());
        type(R.id.inputphone, "23800138000");
        click(R.id.registerbtn);
        assertEquals("手机号格式不正确", toast());
        type(R.id.inputphone, PHONE);
        click(R.id.getvercode);
        click(R.id.registerbtn);
        assertEquals("验证码不能为空", toast());
        type(R.id.inputvercode, "00000");
        type(R.id.inputpassword, "12345");
        click(R.id.registerbtn);
        assertEquals("密码格式不正确", toast());
        type(R.id.inputpassword, "123456");
        click(R.id.registerbtn);
        assertEquals("验证码错误", toast());
        assertTrue(AppState.getInstance().isVisitor());
    }

    @Test
    public void logOutThenLogInWithAResetPassword() {
        register();
        // For a logged-in user, row 0 opens the profile, whose cancel button logs out once
        // confirmed.
        menu(0);
        click(R.id.cancel_button);
        confirm();
        assertTrue(AppState.getInstance().isVisitor());
        menu(0);
        click(R.id.gologin);
        type(R.id.inputphone, PHONE);
        type(R.id.inputpassword, "654321");
        click(R.id.login_btn);
        // A wrong password leaves the user a visitor. The forgot-password form then sets "654321",
        // and the login button finally succeeds.
        assertEquals("手机号或密码错误", toast());
        assertTrue(AppState.getInstance().isVisitor());
        click(R.id.forgot_pwd);
        type(R.id.inputphone_reset, PHONE);
        click(R.id.getvercode_reset);
        type(R.id.inputvercode_reset, server.codeFor(PHONE));
        type(R.id.inputpassword_reset, "654321");
        click(R.id.reset_btn);
        click(R.id.login_btn);
        assertEquals(PHONE, AppState.getInstance().getCurrentUser().phone);
    }

    @Test
    public void personalInfoSendsTheChangedChildAndTheHeaderShowsIt() {
        register();
        menu(0);
        type(R.id.inputname, "王小花");
        pickDate(2015, 2, 8);
        // The 地区 row's address form saves an area, which closing personal info keeps.
        click(R.id.districtlayout);
        type(R.id.address_name, "王爸爸");
        type(R.id.address_phone, PHONE);
        type(R.id.address_detail, "海淀路1号");
        click(R.id.address_area);
        // Submits the area picker's current choice, which the test expects to give the province
        // 北京.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        click(R.id.address_save);
        // Closing sends the child; its answer reloads the header only once the form is popped, and
        // the click schedules that pop after sending. The stand-in waits for the click, as a real
        // network would, so that the answer cannot come first.
        synchronized (ReflectionHelpers.getField(server, "accounts")) {
            top().findViewById(R.id.titlebar_back).performClick();
        }
        TestSupport.settle(1000);
        assertEquals("北京", AppState.getInstance().getCurrentUser().province);
        // The saved area keeps name, phone and detail joined by commas.
        assertEquals("王爸爸," + PHONE + ",海淀路1号", AppState.getInstance().getCurrentUser().district);
        HDChildrenModel child = AppState.getInstance().getCurrentUser().getDefaultChildren();
        assertEquals("王小花", child.getChildrenName());
        assertEquals("20150308", child.birthday);
        assertTrue(((android.widget.TextView) activity.findViewById(R.id.child_mode_name)).getText()
                .toString().startsWith("王小花("));
    }

    @Test
    public void theChildFormSavesWhenLeavingAndNeedsAName() {
        register();
        // An empty birthday, like "0", is none: the form opens on today's date.
        AppState.getInstance().getCurrentUser().getDefaultChildren().birthday = "";
        activity.addFragment(new ChildrenInfoFragment(AppState.getInstance().getCurrentUser().getDefaultChildren()),
                R.id.fragment_layout);
        TestSupport.settle(500);
        // An empty name on leaving gives a toast instead of a save. A new form is then added for
        // the second try.
        type(R.id.inputname, "");
        click(R.id.titlebar_back);
        assertEquals(activity.getString(R.string.input_children_name_), toast());
        activity.addFragment(new ChildrenInfoFragment(AppState.getInstance().getCurrentUser().getDefaultChildren()),
                R.id.fragment_layout);
        TestSupport.settle(500);
        type(R.id.inputname, "小明");
        click(R.id.sexgirl);
        pickDate(2016, 0, 9);
        click(R.id.titlebar_back);
        HDChildrenModel child = AppState.getInstance().getCurrentUser().getDefaultChildren();
        assertEquals("小明", child.getChildrenName());
        assertEquals("女", child.sex);
        // Slashes are removed first, so a birthday stored as "2016/01/09" or "20160109" both pass.
        assertEquals("20160109", child.birthday.replace("/", ""));
    }

    @Test
    public void settingsKeepTheSwitchAndLevelAndOpenFeedback() {
        register();
        // Row 6 opens settings. The push switch turns messageSwitch to 0, and level 3 sets the
        // recognition level to 3.
        menu(6);
        click(R.id.stop_push_chatlayout);
        assertEquals(0, AppState.getInstance().getCurrentUser().messageSwitch);
        click(R.id.scrol_level3);
        assertEquals(3, SpeechScoreUtils.getRecognizeLevel());
        click(R.id.feedbacklayout);
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushedGiftCodeIsFilledInAndAnInvalidOneRefused() {
        register();
        // A second open with push extras goes straight to the gift dialog while the registered
        // user stays logged in.
        open(new Intent().putExtra("push_page", "gift_exchange").putExtra("push_data", "GIFT2026"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("GIFT2026", ((EditText) dialog.findViewById(R.id.gift_code)).getText().toString());
        dialog.findViewById(R.id.gift_exchange).performClick();
        TestSupport.settle(1000);
        assertEquals("兑换码无效", toast());
        // A refused code leaves the dialog open so that it can be corrected.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void visitorsAreAskedToRegisterForGroups() {
        open(null);
        // A group push marks 群组's row, and no other.
        com.branelia.receiver.GexinPushReceiverTest.push("{\"type\":504,\"text\":\"群组\"}");
        ListView rows = activity.findViewById(R.id.parentmode_lv);
        for (int row = 0; row < rows.getCount(); row++) {
            // The row's real adapter view is built for each row, and only row 5 may show its red
            // point.
            assertEquals(row == 5, rows.getAdapter().getView(row, null, rows).findViewById(R.id.red_point).getVisibility() == View.VISIBLE);
        }
        menu(5);
        // The dialog's register button leads to the register form on top.
        ShadowDialog.getLatestDialog().findViewById(R.id.register_now).performClick();
        TestSupport.settle(500);
        assertTrue(top().findViewById(R.id.registerbtn).isShown());
    }

    @Test
    public void aQqAccountBindsAPhone() {
        // This runs before open, so the account it sets up is in place when home and parent mode
        // load.
        Robolectric.buildActivity(ThirdPartActivity.class, new Intent().putExtra("extra0", 2)).setup();
        TestSupport.settle(1000);
        open(null);
        menu(0);
        click(R.id.band_phone);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputphone)).setText(PHONE);
        dialog.findViewById(R.id.getvercode).performClick();
        TestSupport.settle(1000);
        ((EditText) dialog.findViewById(R.id.inputvercode)).setText(server.codeFor(PHONE));
        ((EditText) dialog.findViewById(R.id.inputpassword)).setText("123456");
        dialog.findViewById(R.id.band_phone).performClick();
        TestSupport.settle(1000);
        assertEquals(PHONE, AppState.getInstance().getCurrentUser().phone);
        // Once a phone is bound, the profile hides the bind button.
        assertEquals(View.GONE, top().findViewById(R.id.band_phone).getVisibility());
    }
}
