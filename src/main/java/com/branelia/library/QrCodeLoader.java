/*
 * Renders a QR code for the current user into RecommendChilerenActivity's qrCodeView. The encoded
 * text is the prefix showId_ followed by the user's showid, and 400 is passed to ZxingUtils along
 * with it.
 */
package com.branelia.library;

import android.graphics.Bitmap;

import com.branelia.AppState;
import com.cyrerex.zxing.ZxingUtils;

class QrCodeLoader implements Runnable {
    final RecommendChilerenActivity activity;

    QrCodeLoader(RecommendChilerenActivity recommendchilerenactivity) {
        this.activity = recommendchilerenactivity;
    }

    public void run() {
        Bitmap bitmap = ZxingUtils.createQrcodeBitmap(activity, 400,
                (new StringBuilder()).append("showId_")
                        .append(AppState.getInstance().getCurrentUser().showid).toString());
        activity.qrCodeView.setImageBitmap(bitmap);
    }
}
