package com.cyrerex.lib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

public class ImageUtils {

    /** Fetches and decodes the image at url on the calling thread; null when that fails. */
    public static Bitmap loadBitmap(String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            GyLog.e("ImageUtils", "loadBitmap ", url, e);
            return null;
        }
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
