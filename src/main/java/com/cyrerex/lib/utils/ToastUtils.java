/*
 * Shows short toasts with text, a string resource or a lone image. The text-only form takes its
 * context from BraneliaApp's application instance, so it needs no Activity.
 */
package com.cyrerex.lib.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.branelia.BraneliaApp;

public class ToastUtils {

    public static void showToast(String text) {
        showToast(BraneliaApp.getInstance(), text);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int textId) {
        showToast(context, context.getString(textId));
    }

    /** A toast that shows only the given picture. */
    public static void showImageToast(Context context, int drawableId) {
        // setView replaces the standard toast layout, so the image shows without text or the usual
        // background.
        ImageView image = new ImageView(context);
        image.setImageResource(drawableId);
        Toast toast = new Toast(context);
        toast.setView(image);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
