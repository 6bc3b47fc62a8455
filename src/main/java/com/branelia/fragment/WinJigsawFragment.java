/*
 * Shows a win screen with a picture loaded from the "extra0" URL and two shine images that spin in
 * opposite directions behind it. When "extra1" is positive, a ShineRunnable is posted after that
 * many ms. Clicks on the container go to WinJigsawClickListener. A WinJigsawListener can be set on
 * the fragment to be told of these events.
 */
package com.branelia.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.branelia.AppEnvironment;
import com.branelia.channelmobileteacher.R;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class WinJigsawFragment extends BaseFragment {

	@ResId(R.id.container)
	private View container;

	@ResId(R.id.shine1)
	private ImageView shine1;

	@ResId(R.id.shine2)
	private ImageView shine2;

	@ResId(R.id.pic)
	private ImageView picView;

	private String imageUrl;

	/**
	 * Builds arguments under the keys onViewCreated reads; a timeToGo of 0 or less posts no
	 * delayed runnable.
	 */
	public static Bundle createArguments(String imageUrl, int timeToGo) {
		Bundle b = new Bundle();
		b.putString("extra0", imageUrl);
		b.putInt("extra1", timeToGo);
		return b;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_win_jigsaw, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Injector.inject(this);
		rotateShine(shine1, true);
		rotateShine(shine2, false);
		Bundle args = getArguments();
		imageUrl = args.getString("extra0");
		ImageProxy.displayImage(picView, imageUrl);
		// Missing "extra1" defaults to 0, which skips the delayed runnable.
		int delay = args.getInt("extra1", 0);
		if (delay > 0) {
			getHandler().postDelayed(new ShineRunnable(this), delay);
		}
		ViewEffectUtils.setIgnoreTouchEffect(container);
		container.setOnClickListener(new WinJigsawClickListener(this));
	}

	/**
	 * Scales the shine to the screen diagonal times 1.2, keeps its aspect ratio and centres it
	 * with negative margins, then spins it forever. Example: on a 1280x720 screen the diagonal is
	 * about 1468.6, times 1.2 gives 1762. A 600x600 bitmap then gets newW 1762, margins
	 * (720-1762)/2 = -521 on left and right, and (1280-1762)/2 = -241 on top and bottom.
	 */
	private void rotateShine(ImageView shineImage, boolean clockwise) {
		int w = 0;
		int h = 0;
		BitmapDrawable bd = (BitmapDrawable) shineImage.getDrawable();
		// A missing or recycled bitmap leaves w and h at 0, so resizing is skipped but the
		// rotation still starts.
		if (bd != null && bd.getBitmap() != null && !bd.getBitmap().isRecycled()) {
			w = bd.getBitmap().getWidth();
			h = bd.getBitmap().getHeight();
		}

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shineImage.getLayoutParams();
		if (params != null && w > 0 && h > 0) {
			int newH = (int) (Math.sqrt(AppEnvironment.screenWidth * AppEnvironment.screenWidth + AppEnvironment.screenHeight * AppEnvironment.screenHeight) * 1.2f);
			int newW = w * newH / h;
			// A bitmap whose height is already within newH to 1.2×newH keeps its natural size.
			if (h > newH && h < newH * 1.2f) {
				newW = w;
				newH = h;
			}

			params.leftMargin = (AppEnvironment.screenHeight - newW) / 2;
			params.rightMargin = (AppEnvironment.screenHeight - newW) / 2;
			params.topMargin = (AppEnvironment.screenWidth - newH) / 2;
			params.bottomMargin = (AppEnvironment.screenWidth - newH) / 2;

			shineImage.setLayoutParams(params);
		}

		// 1800 degrees over 100 s about the image centre is one turn every 20 s; the sign sets the
		// direction.
		RotateAnimation animation = new RotateAnimation(0, clockwise ? 360 * 5 : -360 * 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(100 * 1000);
		animation.setRepeatCount(RotateAnimation.INFINITE);
		shineImage.startAnimation(animation);
	}

	public void setListener(WinJigsawListener listener) {
		this.listener = listener;
	}

	/**
	 * Set through setListener and may be null if it is never set.
	 */
	WinJigsawListener listener;
}
