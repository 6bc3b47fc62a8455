/*
 * Holds the state of the rotateChain sequence: the view, the swing angles and the caller's end
 * listener. Every later step reaches this state through its previous links, and this listener's
 * end starts the first 100 ms swing.
 */
package com.branelia.utility;

import android.view.View;
import android.view.animation.Animation;

final class ExpandChainListener implements Animation.AnimationListener {
    final View view;
    /**
     * rotateChain stores its toDegree here and its fromDegree in toSize.
     */
    final int fromSize;
    final int toSize;
    final Animation.AnimationListener endListener;

    @Override
    public void onAnimationEnd(Animation animation) {
        // Rotates from fromSize to toSize - fromSize, e.g. 10→-10.
        AnimationHelper.rotateWithOffset(view, fromSize, toSize - fromSize, 100, 0, new ChainStepTwoListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    ExpandChainListener(View view, int fromSize, int toSize, Animation.AnimationListener listener) {
        this.view = view;
        this.fromSize = fromSize;
        this.toSize = toSize;
        this.endListener = listener;
    }
}
