package com.branelia.utility;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.branelia.AppEnvironment;

/**
 * Screen scale of the design: one design pixel is one dp, so every scale is the density.
 */
public class DisplayUtils {

	public static float getDensityScale() {
		return AppEnvironment.density > 0 ? AppEnvironment.density : 1f;
	}

	public static float getScale() {
		return getDensityScale();
	}

	public static float getScaleX() {
		return getDensityScale();
	}

	public static float getScaleY() {
		return getDensityScale();
	}

	/**
	 * Starts the image's frame animation, if it has one.
	 */
	public static void startFrameAnimation(ImageView view) {
		Drawable drawable = view.getDrawable();
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).start();
		}
	}
}
