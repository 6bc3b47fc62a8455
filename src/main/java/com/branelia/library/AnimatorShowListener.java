/*
 * Animator listener for showing the menu line: the line becomes VISIBLE as the animation starts,
 * so it can be seen while it animates, and the more button stays disabled until the animation
 * ends.
 */
package com.branelia.library;

import android.animation.Animator;
import android.view.View;

class AnimatorShowListener implements Animator.AnimatorListener {
	final NewMainActivity activity;
	AnimatorShowListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void onAnimationCancel(Animator animation) {
	}
	public void onAnimationEnd(Animator animation) {
		activity.mainBtnMoreImg.setEnabled(true);
	}
	public void onAnimationRepeat(Animator animation) {
	}
	public void onAnimationStart(Animator animation) {
		activity.menuLayoutLine.setVisibility(View.VISIBLE);
		activity.mainBtnMoreImg.setEnabled(false);
	}
}
