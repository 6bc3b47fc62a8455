/*
 * Drives the video call screen from its launch. setUp starts a fresh app and server, signs in as a
 * tourist, has a plain Activity call launchActivity, and builds the call screen from the intent
 * that this starts. The tests feed call events to YtxManager's onVoIPListener, or click hang-up,
 * and then check the shown name, the status text, which buttons are visible, and that the screen
 * finishes a second after the call ends. tearDown takes the screen through pause, stop and destroy
 * before stopping the server.
 */
package com.branelia.ytx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.branelia.CallStateManager;
import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.receiver.GexinPushReceiverTest;
import com.yuntongxun.ecsdk.ECVoIPCallManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HDVideoCallActivityTest {
    private StubServer server;
    private ActivityController<HDVideoCallActivity> call;

    @Before
    public void setUp() {
        server = GexinPushReceiverTest.freshApp();
        GexinPushReceiverTest.loginAsTourist();
        // The bare Activity is only there so its shadow can capture the intent that launchActivity
        // starts.
        Activity caller = Robolectric.buildActivity(Activity.class).get();
        HDVideoCallActivity.launchActivity(caller, "王老师", "", "tutor-1", false, "t1");
        // Building the screen from the captured intent gives it the caller name, ids and flags
        // that launchActivity put in.
        call = Robolectric.buildActivity(HDVideoCallActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        TestSupport.settle(0);
    }

    @After
    public void tearDown() {
        call.pause().stop().destroy();
        server.stop();
    }

    private String callInfo() {
        return ((TextView) call.get().findViewById(R.id.call_info)).getText().toString();
    }

    @Test
    public void withoutCallKeysTheCallNeverGoesOutAndHangingUpEndsIt() {
        // Even after five seconds the status still shows the calling text, and the call manager
        // reports not logged in, so no call went out.
        TestSupport.settle(5000);
        assertEquals("王老师", ((TextView) call.get().findViewById(R.id.other_name)).getText().toString());
        assertEquals("正在呼叫...", callInfo());
        assertFalse(CallStateManager.getInstance().isLoggedIn());
        // Hanging up changes the status to the ended text at once, and the screen finishes one
        // second later.
        call.get().findViewById(R.id.handup_btn).performClick();
        TestSupport.settle(0);
        assertEquals("通话结束", callInfo());
        TestSupport.settle(1000);
        assertTrue(call.get().isFinishing());
    }

    @Test
    public void theCallsStatesChangeTheScreenUntilTheOtherSideHangsUp() {
        // What a login would go on with: the call service reports proceeding, ringing, answered.
        YtxManager.getInstance().makeVideoCall("tutor-1", "游客", "cid");
        TestSupport.settle(3000);
        // After the events, the avatar and listen button are hidden and the silent button is
        // shown.
        assertEquals(View.GONE, call.get().findViewById(R.id.other_avatar).getVisibility());
        assertEquals(View.VISIBLE, call.get().findViewById(R.id.silent_btn).getVisibility());
        assertEquals(View.GONE, call.get().findViewById(R.id.listen_btn).getVisibility());
        // A released event from the other side ends the call the same way a hang-up does: the
        // ended text, then finishing after a second.
        ECVoIPCallManager.VoIPCall released = new ECVoIPCallManager.VoIPCall();
        released.callState = ECVoIPCallManager.ECCallState.ECCALL_RELEASED;
        YtxManager.getInstance().onVoIPListener.onCallEvents(released);
        TestSupport.settle(0);
        assertEquals("通话结束", callInfo());
        TestSupport.settle(1000);
        assertTrue(call.get().isFinishing());
    }

    @Test
    public void aFailedCallSaysWhyAndASecondCallScreenClosesAtOnce() {
        // While the first call screen is open, a second one built with no intent is expected to
        // finish at once.
        HDVideoCallActivity second = Robolectric.buildActivity(HDVideoCallActivity.class).setup().get();
        assertTrue(second.isFinishing());
        ECVoIPCallManager.VoIPCall failed = new ECVoIPCallManager.VoIPCall();
        failed.callState = ECVoIPCallManager.ECCallState.ECCALL_FAILED;
        // The reason number is expected in brackets at the end of the failure message.
        failed.reason = 175486;
        YtxManager.getInstance().onVoIPListener.onCallEvents(failed);
        TestSupport.settle(0);
        assertEquals("对方暂时无法接通，请稍候再拨(175486)", callInfo());
        TestSupport.settle(1000);
        // It is the first screen, the one that received the failed event, that finishes after a
        // second.
        assertTrue(call.get().isFinishing());
    }
}
