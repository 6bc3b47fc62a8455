/*
 * Third link of the rotateChainReverse sequence: it starts the next 100 ms swing and passes on to
 * CollapseStepFourListener.
 */
package com.branelia.utility;

import android.view.animation.Animation;

class CollapseStepThreeListener implements Animation.AnimationListener {
    final CollapseStepTwoListener previous;

    @Override
    public void onAnimationEnd(Animation animation) {
        // Two hops back reach CollapseChainListener, e.g. a 10→-10 swing.
        AnimationHelper.rotateWithOffset(previous.previous.view, previous.previous.fromSize, previous.previous.toSize - previous.previous.fromSize, 100, 0, new CollapseStepFourListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    CollapseStepThreeListener(CollapseStepTwoListener previous) {
        this.previous = previous;
    }
}
