/*
 * Robolectric tests of the launch path: the permission answer, splash and cached advert in
 * HDLaunchActivity, and the pages of GuideActivity. launch() builds the splash and, when told to,
 * grants the three asked permissions on the application. It then answers the activity's last
 * permission request itself and settles, by default for 5000. The show_guide preference chooses
 * between the guide and the home, and GuideActivity sets it when it is created. A StubServer runs
 * for each test.
 */
package com.branelia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.db.GyObjectDbManger;
import com.branelia.network.model.AdvertModel;
import com.branelia.network.response.AdvertListResponse;
import com.cyrerex.lib.http.GsonHelper;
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
    /**
     * launch answers for exactly these three with one result per entry, so the results array must
     * stay the same length.
     */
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
        return launch(grant, 5000);
    }

    private HDLaunchActivity launch(int grant, long ms) {
        HDLaunchActivity activity = Robolectric.buildActivity(HDLaunchActivity.class).setup().get();
        // Granting on the application before the answer means that any permission check made while
        // handling it sees them granted; a later launch in the same test finds them still granted.
        if (grant == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        }
        // Throws NullPointerException unless the activity asked for permissions during setup; the
        // request code is taken from that request.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, ASKED,
                new int[]{grant, grant, grant});
        // The advert test passes 0, so the skip button is examined before any of the splash's
        // waiting has passed.
        TestSupport.settle(ms);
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
        // Marks the guide as seen, so the launch goes home instead of to the guide.
        SharedPreferencesUtils.putBoolean("show_guide", true);
        HDLaunchActivity activity = launch(PackageManager.PERMISSION_GRANTED);
        assertEquals(NewMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCachedAdvertShowsWithSkipAndATapCarriesItHome() {
        SharedPreferencesUtils.putBoolean("show_guide", true);
        // An advert list cached under the item id ad, holding one advert for scene 101, which the
        // splash shows and hands on.
        AdvertListResponse ads = GsonHelper.getGson().fromJson(
                "{\"contList\":[{\"sceneid\":\"101\",\"adimg\":\"a.jpg\"}]}", AdvertListResponse.class);
        ads.setItemId("ad");
        GyObjectDbManger.add(ads);

        HDLaunchActivity skipped = launch(PackageManager.PERMISSION_GRANTED, 0);
        View skip = skipped.findViewById(R.id.skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertEquals(NewMainActivity.class.getName(),
                shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        // After the skip, the 5000 settle lets the splash's own timing run out; any later start
        // has no component, so no second named screen follows the skip.
        TestSupport.settle(5000);
        for (Intent started; (started = shadowOf(skipped).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }

        // The permissions are there now: the splash starts at once.
        HDLaunchActivity tapped = Robolectric.buildActivity(HDLaunchActivity.class).setup().get();
        // Tapping the splash image carries the advert to the home as the serializable extra
        // advert, and finishes the splash.
        tapped.findViewById(R.id.splash).performClick();
        Intent home = shadowOf(tapped).getNextStartedActivity();
        assertEquals("101", ((AdvertModel) home.getSerializableExtra("advert")).getSceneid());
        assertTrue(tapped.isFinishing());
    }

    @Test
    public void theGuidesLastPageShowsTheEnterButtonThatGoesHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertTrue(SharedPreferencesUtils.getBoolean("show_guide", false));
        // Page 2 is the third and last page; its enter button is gone at first and shows only
        // after the 1000 settle.
        guide.pager.setCurrentItem(2);
        View enter = guide.goButtons.get(2);
        assertEquals(View.GONE, enter.getVisibility());
        TestSupport.settle(1000);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(NewMainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void refusingThePermissionsAndLeavingEndsTheApp() {
        HDLaunchActivity activity = launch(PackageManager.PERMISSION_DENIED);
        // Denying all three leaves an AlertDialog; its negative button finishes the activity
        // without starting any named screen.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.settle(0);
        assertTrue(activity.isFinishing());
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals(null, started.getComponent());
        }
    }
}
