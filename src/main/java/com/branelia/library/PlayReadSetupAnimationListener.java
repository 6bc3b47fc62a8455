/*
 * Shows the activity's coverView while the setup slide-out animation runs and hides it when the
 * animation ends. It reaches the activity through the PlayReadSetupRunnable that created it.
 */
package com.branelia.library;

import android.view.View;
import android.view.animation.Animation;

class PlayReadSetupAnimationListener implements Animation.AnimationListener {
    final PlayReadSetupRunnable parent;

    PlayReadSetupAnimationListener(PlayReadSetupRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        parent.activity.coverView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.activity.coverView.setVisibility(View.GONE);
    }
}
