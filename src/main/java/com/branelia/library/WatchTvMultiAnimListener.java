/*
 * Animation listener that switches the four tabs off or on around an animation. With enabled false
 * it disables them when the animation starts; with enabled true it enables them when it ends.
 * Disabling and re-enabling therefore need separate instances.
 */
package com.branelia.library;

import android.view.animation.Animation;

class WatchTvMultiAnimListener implements Animation.AnimationListener{

    /**
     * Selects which callback acts: false acts only at the start and true only at the end, and the
     * other callback does nothing.
     */
    final boolean enabled;
    final WatchTvActivity activity;

    WatchTvMultiAnimListener(WatchTvActivity watchtvactivity, boolean flag) {
        this.activity = watchtvactivity;
        this.enabled = flag;
    }

    public void onAnimationEnd(Animation animation) {
        if (enabled) {
            activity.watchTab.setEnabled(true);
            activity.speakTab.setEnabled(true);
            activity.playTab.setEnabled(true);
            activity.listenTab.setEnabled(true);
        }

    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        if (!enabled) {
            activity.watchTab.setEnabled(false);
            activity.speakTab.setEnabled(false);
            activity.playTab.setEnabled(false);
            activity.listenTab.setEnabled(false);
        }

    }
}
