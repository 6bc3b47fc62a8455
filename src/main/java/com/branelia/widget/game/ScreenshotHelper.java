/*
 * Draws the activity's whole window into a bitmap and writes it as a PNG under the app's external
 * pictures folder, named by the current time in milliseconds. A failed write shows a toast and
 * returns null. A successful one plays the screenshot sound, shows another toast and returns the
 * file.
 */
package com.branelia.widget.game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.branelia.manager.SoundEffectManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves what a game screen shows as a PNG among the app's pictures.
 */
public class ScreenshotHelper {

	/** The saved file, or null when it could not be written. */
	public File screenshot(Activity activity) {
		View root = activity.getWindow().getDecorView().getRootView();
		// Bitmap.createBitmap rejects a zero width or height, so a window that has not been laid
		// out yet still gives a 1 x 1 bitmap.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		File file = new File(dir, "game_" + System.currentTimeMillis() + ".png");
		try {
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			Toast.makeText(activity, "截图失败", Toast.LENGTH_SHORT).show();
			return null;
		}
		SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_SCREEN_SHOT);
		Toast.makeText(activity, "截图已保存", Toast.LENGTH_SHORT).show();
		return file;
	}
}
