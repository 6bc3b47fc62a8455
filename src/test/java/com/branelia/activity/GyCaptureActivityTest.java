/*
 * Feeds QR codes to the scanning screen as camera preview frames and checks where each decoded
 * text leads: a bind that toasts and closes, nothing for a failed bind or a foreign link, and a
 * user page for a show-id code. setUp builds the app afresh through the push receiver test's
 * helper, then runs every surface callback so the scanner opens its camera before any frame
 * arrives.
 */
package com.branelia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.branelia.AppState;
import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.library.RecommendChilerenActivity;
import com.branelia.receiver.GexinPushReceiverTest;
import com.cyrerex.zxing.ZxingUtils;
import com.cyrerex.zxing.client.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GyCaptureActivityTest {
    private StubServer server;
    private GyCaptureActivity scanner;

    @Before
    public void setUp() {
        server = GexinPushReceiverTest.freshApp();
        scanner = Robolectric.buildActivity(GyCaptureActivity.class).setup().get();
        // The window creates the preview's surface, and the scanner opens the camera on it.
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceCreated(preview.getHolder());
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The camera hands the scanner a preview frame (NV21: light plane, then colour) of this picture. */
    private static void showToCamera(CaptureActivity activity, Bitmap picture) {
        int w = picture.getWidth(), h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        // NV21 holds w*h light bytes followed by w*h/2 colour bytes. For a 240 by 240 picture that
        // is 57600 plus 28800, 86400 bytes, and the colour half stays zero.
        byte[] frame = new byte[w * h * 3 / 2];
        for (int i = 0; i < pixels.length; i++) {
            // Green serves as brightness, which is enough for a black and white code where all
            // channels agree.
            frame[i] = (byte) Color.green(pixels[i]);
        }
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The preview size is set to the picture's size, because it is the only width and height
        // passed along with the frame bytes.
        parameters.setPreviewSize(w, h);
        camera.setParameters(parameters);
        activity.onPreviewFrame(frame, camera);
        TestSupport.settle(0);
    }

    private void showCode(String text) {
        showToCamera(scanner, ZxingUtils.createQrcodeBitmap(scanner, 240, text));
    }

    @Test
    public void scanningATvCodeBindsItAndCloses() {
        showCode("bindStuByScan_v3?tvuserid=7001");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        TestSupport.settle(1000);
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aFailedBindOrAnUnknownCodeKeepsScanning() {
        // With the server stopped the bind request fails, so no toast appears and the scanner
        // stays open.
        server.stop();
        showCode("bindStuByScan_v3?tvuserid=7001");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());
        TestSupport.settle(1000);
        // A link outside the app's own code patterns starts no screen.
        showCode("http://elsewhere.example/");
        assertNull(shadowOf(scanner).getNextStartedActivity());
        TestSupport.settle(1000);
        showCode("showId_730");
        assertEquals("730", shadowOf(scanner).getNextStartedActivity().getStringExtra("show_id"));
    }

    @Test
    public void theCodeOnTheRecommendPageOpensThatUsersPage() {
        // The recommend page draws the current user's code, so a user must be logged in before the
        // page is built.
        GexinPushReceiverTest.loginAsTourist();
        RecommendChilerenActivity page = Robolectric.buildActivity(RecommendChilerenActivity.class).setup().get();
        TestSupport.settle(0);
        // The page's own QR image goes to the camera, so the code the app draws is checked against
        // the code it reads.
        showToCamera(scanner, ((BitmapDrawable) ((ImageView) page.findViewById(R.id.qrcode_imageview)).getDrawable()).getBitmap());
        Intent opened = shadowOf(scanner).getNextStartedActivity();
        assertEquals(RecommendChilerenActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(AppState.getInstance().getCurrentUser().showid, opened.getStringExtra("show_id"));
    }
}
