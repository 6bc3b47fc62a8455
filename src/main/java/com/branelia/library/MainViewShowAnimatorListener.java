/*
 * Animator listener for showing the overlay. It makes the overlay visible at the start so it is
 * drawn during the animation. The toggle button stays disabled until the end, when it is enabled
 * again.
 */
package com.branelia.library;

import android.animation.Animator;

class MainViewShowAnimatorListener implements Animator.AnimatorListener {
    final MainActivity activity;

    MainViewShowAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.activity.overlayView.setVisibility(0);
        this.activity.toggleButton.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.toggleButton.setEnabled(true);
    }

    /**
     * Animator calls onAnimationEnd after a cancel, so the button is not left disabled.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
