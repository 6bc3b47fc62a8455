/*
 * Signs in through ThirdPartActivity for each platform type against a local StubServer. Every
 * sign-in must finish the screen with RESULT_OK, leave the app out of visitor state and give a
 * user id unlike the others. A return from WeChat with no answer must cancel. signIn passes the
 * platform type in "extra0" and waits through TestSupport.settle before anything is checked.
 */
package com.branelia.thirdpart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.branelia.AppState;
import com.branelia.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;

/** Sign-in with QQ (2), WeChat (3) or Weibo (4) through their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartActivityTest {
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
     * The helper returns the controller, not the activity, so the cancel test can drive pause and
     * resume itself.
     */
    private static ActivityController<ThirdPartActivity> signIn(int type) {
        ActivityController<ThirdPartActivity> screen = Robolectric.buildActivity(ThirdPartActivity.class,
                new Intent().putExtra("extra0", type)).setup();
        TestSupport.settle(1000);
        return screen;
    }

    @Test
    public void eachPlatformSignsInItsOwnAccount() throws Exception {
        Set<Long> users = new HashSet<>();
        for (int type : new int[] {2, 3, 4}) {
            ThirdPartActivity screen = signIn(type).get();
            // A next started activity is not present for every platform. When it is, it is built
            // from that same intent so it can hand back the answer.
            Intent weixin = shadowOf(screen).getNextStartedActivity();
            if (weixin != null) {
                // WeChat answers through the app's entry screen.
                Robolectric.buildActivity(Class.forName(weixin.getComponent().getClassName()).asSubclass(Activity.class),
                        weixin).setup();
                TestSupport.settle(1000);
            }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            assertTrue(screen.isFinishing());
            assertFalse(AppState.getInstance().isVisitor());
            users.add(AppState.getInstance().getCurrentUserId());
        }
        // Three platforms must give three distinct ids; a repeated id would leave the set smaller.
        assertEquals(3, users.size());
    }

    @Test
    public void comingBackFromWeChatWithoutAnAnswerCancels() {
        ActivityController<ThirdPartActivity> screen = signIn(3);
        // Pausing and resuming without running the entry screen is a return from WeChat with no
        // answer. The screen must finish cancelled and leave no current user.
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen.get()).getResultCode());
        assertNull(AppState.getInstance().getCurrentUser());
    }
}
