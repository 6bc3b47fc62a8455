/*
 * Sixth link of the rotateChainReverse sequence: it starts the last swing and hands over to
 * RotateEndListener.
 */
package com.branelia.utility;

import android.view.animation.Animation;

class CollapseStepSixListener implements Animation.AnimationListener{
    final CollapseStepFiveListener previous;

    @Override
    public void onAnimationEnd(Animation animation) {
        // Five hops back reach CollapseChainListener, e.g. -10→10, which leaves the view at
        // fromSize for the closing rotation.
        AnimationHelper.rotateWithOffset(previous.previous.previous.previous.previous.view, previous.previous.previous.previous.previous.toSize - previous.previous.previous.previous.previous.fromSize,previous.previous.previous.previous.previous.fromSize, 100, 0, new RotateEndListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    CollapseStepSixListener(CollapseStepFiveListener previous) {
        this.previous = previous;
    }
}
