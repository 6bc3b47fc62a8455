/*
 * Robolectric tests of the sign-in guide screen against a StubServer started before each test and
 * stopped after it. The helpers type, click and shown all act on the guide field, so rebuilding
 * that field, as the reset test does, points them at the new screen. Registration types a phone,
 * asks for a code, reads the issued code back from the server and submits a six-character
 * password. The other tests check the field toasts, the switching between panels, and a password
 * reset followed by a login.
 */
package com.branelia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.branelia.AppState;
import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The sign-in guide: a register form, a login form and a reset panel. */
@RunWith(RobolectricTestRunner.class)
public class GuideToLoginActivityTest {
    /**
     * Eleven digits; the format check is driven by the same number with its last digit dropped.
     */
    private static final String PHONE = "13900139000";
    private StubServer server;
    private GuideToLoginActivity guide;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        guide = Robolectric.buildActivity(GuideToLoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) guide.findViewById(id)).setText(text);
    }

    private void click(int id) {
        guide.findViewById(id).performClick();
        TestSupport.settle(1000);
    }

    private boolean shown(int id) {
        return guide.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void register() {
        type(R.id.inputphone_reg, PHONE);
        click(R.id.getvercode);
        // The code is read only after the getvercode click has been settled, so the server has
        // handled that request first.
        type(R.id.inputvercode_reg, server.codeFor(PHONE));
        type(R.id.inputpassword_reg, "123456");
        click(R.id.go_regist_btn);
    }

    @Test
    public void registeringOnTheGuideOpensHome() {
        register();
        assertEquals(PHONE, AppState.getInstance().getCurrentUser().phone);
        assertEquals(NewMainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void eachFieldIsCheckedAndTheOtherFormsButtonOnlySwitches() {
        click(R.id.go_regist_btn);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(R.id.inputphone_reg, "1390013900");
        click(R.id.getvercode);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(R.id.inputphone_reg, PHONE);
        // 1234 is not the issued code, yet the toast asserted next is the password one: the
        // five-character password is what fails here, where the six-character 123456 used by
        // register passes.
        type(R.id.inputvercode_reg, "1234");
        type(R.id.inputpassword_reg, "12345");
        click(R.id.go_regist_btn);
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        // On the register form this button only switches to the login panel; the null current user
        // below shows that nothing was signed in.
        click(R.id.login_btn);
        assertTrue(shown(R.id.edit_login_layout) && !shown(R.id.edit_regist_layout));
        assertNull(AppState.getInstance().getCurrentUser());
        click(R.id.forgot_pwd);
        assertTrue(shown(R.id.edit_reset_layout) && !shown(R.id.edit_login_layout) && !shown(R.id.login_btn));
        click(R.id.pre_login_btn);
        assertTrue(shown(R.id.edit_login_layout) && shown(R.id.login_btn) && !shown(R.id.edit_reset_layout));
    }

    @Test
    public void aResetPasswordLogsIn() {
        register();
        // Drains what registering started, so the assertNull after the failed login sees only what
        // that login started.
        while (shadowOf(guide).getNextStartedActivity() != null) {
            // What the registration opened.
        }
        guide = Robolectric.buildActivity(GuideToLoginActivity.class).setup().get();
        // The first login_btn click only switches to the login panel; the second one submits.
        click(R.id.login_btn);
        type(R.id.inputphone_login, PHONE);
        // 654321 is not yet the password (registration set 123456), so this login fails.
        type(R.id.inputpassword_login, "654321");
        click(R.id.login_btn);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(guide).getNextStartedActivity());
        click(R.id.forgot_pwd);
        type(R.id.inputphone_reset, PHONE);
        click(R.id.getvercode_reset);
        type(R.id.inputvercode_reset, server.codeFor(PHONE));
        type(R.id.inputpassword_reset, "654321");
        click(R.id.reset_btn);
        assertEquals(guide.getString(R.string.app_str1052), ShadowToast.getTextOfLatestToast());
        // The login fields still hold the phone and 654321 typed before the reset, so the login
        // below succeeds without retyping.
        click(R.id.pre_login_btn);
        click(R.id.login_btn);
        assertEquals(NewMainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
