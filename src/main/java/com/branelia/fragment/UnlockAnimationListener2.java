/*
 * Finishes the unlock animation by hiding coverUnluck and guabiLayout of the holder the fragment
 * keeps in resultAdapter when the fade ends. The start and repeat callbacks do nothing.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.animation.Animation;

class UnlockAnimationListener2 implements Animation.AnimationListener {
    final UnlockCallback callback;
    UnlockAnimationListener2(UnlockCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        callback.fragment.resultAdapter.coverUnluck.setVisibility(View.GONE);
        callback.fragment.resultAdapter.guabiLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
