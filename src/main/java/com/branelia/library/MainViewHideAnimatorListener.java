/*
 * Animator listener for hiding the overlay. The toggle button is disabled while the animation
 * runs. At the end, the overlay is set to GONE and the button is enabled again.
 */
package com.branelia.library;

import android.animation.Animator;

class MainViewHideAnimatorListener implements Animator.AnimatorListener {
    final MainActivity activity;

    MainViewHideAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.activity.toggleButton.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.overlayView.setVisibility(8);
        this.activity.toggleButton.setEnabled(true);
    }

    /**
     * Animator calls onAnimationEnd after a cancel, so a cancelled hide still re-enables the
     * button.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
