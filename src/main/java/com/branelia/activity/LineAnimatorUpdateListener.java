package com.branelia.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Moves the scanning line: each animated value becomes the line's top margin in the frame.
 */
class LineAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final GyCaptureFragment fragment;
	final ViewGroup.MarginLayoutParams lp;

	LineAnimatorUpdateListener(GyCaptureFragment fragment, ViewGroup.MarginLayoutParams lp) {
		this.fragment = fragment;
		this.lp = lp;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		lp.topMargin = (Integer) animation.getAnimatedValue();
		fragment.lineImage.setLayoutParams(lp);
	}
}
