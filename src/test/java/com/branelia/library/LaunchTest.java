package com.branelia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.branelia.TestSupport;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private static final String[] ASKED = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private HDLaunchActivity launch(int grant) {
        HDLaunchActivity activity = Robolectric.buildActivity(HDLaunchActivity.class).setup().get();
        if (grant == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        }
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, ASKED,
                new int[]{grant, grant, grant});
        TestSupport.settle(5000);
        return activity;
    }

    @Test
    public void firstRunShowsTheGuideAfterTheSplash() {
        HDLaunchActivity activity = launch(PackageManager.PERMISSION_GRANTED);
        assertEquals(GuideActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterRunsGoHome() {
        SharedPreferencesUtils.putBoolean("show_guide", true);
        HDLaunchActivity activity = launch(PackageManager.PERMISSION_GRANTED);
        assertEquals(NewMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingThePermissionsAndLeavingEndsTheApp() {
        HDLaunchActivity activity = launch(PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.settle(0);
        assertTrue(activity.isFinishing());
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals(null, started.getComponent());
        }
    }
}
