/*
 * Animator listener for hiding the menu line: the more button is disabled while the animation
 * runs, and at its end the menu line becomes GONE and the button is enabled again; cancel and
 * repeat do nothing.
 */
package com.branelia.library;

import android.animation.Animator;
import android.view.View;

class AnimatorHideListener implements Animator.AnimatorListener {
	final NewMainActivity activity;
	AnimatorHideListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void onAnimationCancel(Animator animation) {
	}
	public void onAnimationEnd(Animator animation) {
		activity.menuLayoutLine.setVisibility(View.GONE);
		activity.mainBtnMoreImg.setEnabled(true);
	}
	public void onAnimationRepeat(Animator animation) {
	}
	public void onAnimationStart(Animator animation) {
		activity.mainBtnMoreImg.setEnabled(false);
	}
}
