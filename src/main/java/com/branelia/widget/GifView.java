package com.branelia.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyrerex.lib.utils.ImageProxy;

/**
 * An image view that plays its image when the image is an animation, and shows images from urls.
 */
public class GifView extends ImageView {

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		if (getDrawable() instanceof Animatable) {
			((Animatable) getDrawable()).start();
		}
	}

	public void displayImage(String url) {
		ImageProxy.displayImage(this, url);
	}

	public void displayCircleImage(String url) {
		ImageProxy.displayAvatar(this, url);
	}
}
