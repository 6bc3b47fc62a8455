/*
 * Ties an animation to a view: the view is disabled while the animation runs so it cannot take
 * clicks, then re-enabled at the end, when the icon switches to the watchtv_focus drawable.
 * Repeats do nothing.
 */
package com.branelia.library;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.branelia.channelmobileteacher.R;

class WatchTvFocusAnimationListener implements Animation.AnimationListener {
    final WatchTvActivity activity;
    final ImageView view;
    final ImageView icon;

    WatchTvFocusAnimationListener(WatchTvActivity a, ImageView v, ImageView i) {
        activity = a;
        view = v;
        icon = i;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        view.setEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        view.setEnabled(true);
        icon.setImageResource(R.drawable.watchtv_focus);
    }
}
