/*
 * After the badge animation ends, attaches one OverRunnable to both buttons, fades in the ok
 * button, and scales the go-speak button up from zero over 300 ms. The same runnable is posted to
 * run after 5000 ms, so either a tap or the timer closes the overlay.
 */
package com.branelia.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * When the end badge has grown, the ok and go-speak buttons pop up, and the overlay closes by
 * itself after 5 seconds.
 */
class ShowOverListener extends AnimatorListenerAdapter {
	final WatchFragment fragment;

	ShowOverListener(WatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// A missing ok button or a detached fragment ends this early, so no listeners, animations
		// or timer are set up.
		if (fragment.okButton == null || fragment.getActivity() == null) {
			return;
		}
		// The cast requires the fragment's overRunnable to be an OverRunnable. One object handles
		// both buttons and the timed close.
		OverRunnable closer = (OverRunnable) fragment.overRunnable;
		fragment.okButton.setVisibility(View.VISIBLE);
		fragment.goSpeakButton.setVisibility(View.VISIBLE);
		fragment.okButton.setOnClickListener(closer);
		fragment.goSpeakButton.setOnClickListener(closer);
		// The three animators are stored in fragment fields rather than local variables.
		fragment.slideAnimator = ObjectAnimator.ofFloat(fragment.okButton, "alpha", 0f, 1f).setDuration(300);
		fragment.scaleXAnimator = ObjectAnimator.ofFloat(fragment.goSpeakButton, "scaleX", 0f, 1f).setDuration(300);
		fragment.scaleYAnimator = ObjectAnimator.ofFloat(fragment.goSpeakButton, "scaleY", 0f, 1f).setDuration(300);
		fragment.slideAnimator.start();
		fragment.scaleXAnimator.start();
		fragment.scaleYAnimator.start();
		// Posted on the fragment's handler, so after 5000 ms it runs the same close as a tap on
		// the ok button.
		fragment.getHandler().postDelayed(closer, 5000);
	}
}
