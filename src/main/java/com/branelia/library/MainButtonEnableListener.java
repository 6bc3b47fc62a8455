/*
 * Enables MainActivity's sceneView when the animation it listens to ends, so scenes take taps
 * again once the animation is over; start and repeat events are ignored.
 */
package com.branelia.library;

import android.view.animation.Animation;

class MainButtonEnableListener implements Animation.AnimationListener {
    final MainActivity activity;

    MainButtonEnableListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // ignore
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // ignore
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.sceneView.setEnabled(true);
    }
}
