/*
 * Shows the activity's coverView while an animation runs and hides it again when the animation
 * ends; repeats change nothing.
 */
package com.branelia.library;

import android.view.View;
import android.view.animation.Animation;

class PlayReadAnimationListener implements Animation.AnimationListener {
    final PlayReadActivity activity;

    PlayReadAnimationListener(PlayReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.coverView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.coverView.setVisibility(View.GONE);
    }
}
