package com.cyrerex.zxing.client.android;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.zxing.Result;
import com.cyrerex.zxing.ZxingUtils;
import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * Camera scan screen. While it is in front it decodes each preview frame the camera gives until
 * one holds a QR code, hands that to handleDecode and waits for restartPreviewAfterDelay. Subclasses
 * put their own views in R.id.fragment_layout, over the preview.
 */
public class CaptureActivity extends FragmentActivity implements Camera.PreviewCallback {

    private final Handler restartHandler = new Handler();
    private Camera camera;
    private boolean decoding;
    private boolean hasSurface;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (!hasSurface) {
                hasSurface = true;
                openCamera();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            hasSurface = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface) {
            openCamera();
        } else {
            ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(surfaceCallback);
        }
    }

    private void openCamera() {
        try {
            camera = Camera.open();
            if (camera != null) {
                camera.setPreviewDisplay(((SurfaceView) findViewById(R.id.preview_view)).getHolder());
                camera.setPreviewCallback(this);
                camera.startPreview();
                decoding = true;
            }
        } catch (Exception e) {
            // No camera can be had: there is nothing to scan.
            closeCamera();
        }
    }

    @Override
    protected void onPause() {
        restartHandler.removeCallbacksAndMessages(null);
        closeCamera();
        if (!hasSurface) {
            ((SurfaceView) findViewById(R.id.preview_view)).getHolder().removeCallback(surfaceCallback);
        }
        super.onPause();
    }

    private void closeCamera() {
        decoding = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Reads the luminance (Y) plane of an NV21 preview frame.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!decoding || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        Result result = ZxingUtils.decode(new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false));
        if (result != null) {
            decoding = false;
            handleDecode(result, null, 1f);
        }
    }

    /**
     * Called with each code read; barcode is the frame it was read from, when kept.
     */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
    }

    /**
     * Scanning goes on delayMS milliseconds from now.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        restartHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                decoding = camera != null;
            }
        }, delayMS);
    }
}
