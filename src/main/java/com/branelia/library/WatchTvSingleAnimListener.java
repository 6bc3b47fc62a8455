/*
 * Works like WatchTvMultiAnimListener but for the back button alone: with enabled false the button
 * is disabled when the animation starts, and with enabled true it is enabled again when the
 * animation ends.
 */
package com.branelia.library;

import android.view.animation.Animation;

class WatchTvSingleAnimListener implements Animation.AnimationListener {

    final boolean enabled;
    final WatchTvActivity activity;

    WatchTvSingleAnimListener(WatchTvActivity watchtvactivity, boolean flag) {
        this.activity = watchtvactivity;
        this.enabled = flag;
    }

    public void onAnimationEnd(Animation animation) {
        if (enabled) {
            activity.backButton.setEnabled(true);
        }

    }

    /**
     * Repeats change nothing, so a repeating animation keeps the state set at its start.
     */
    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        if (!enabled) {
            activity.backButton.setEnabled(false);
        }

    }
}
