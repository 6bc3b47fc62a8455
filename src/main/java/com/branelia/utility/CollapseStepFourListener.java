/*
 * Fourth link of the rotateChainReverse sequence: when a swing ends it starts the next 100 ms
 * swing and passes on to CollapseStepFiveListener.
 */
package com.branelia.utility;

import android.view.animation.Animation;

class CollapseStepFourListener implements  Animation.AnimationListener{
    final CollapseStepThreeListener previous;

    @Override
    public void onAnimationEnd(Animation animation) {
        // Three hops back reach CollapseChainListener, e.g. -10→10.
        AnimationHelper.rotateWithOffset(previous.previous.previous.view, previous.previous.previous.toSize - previous.previous.previous.fromSize, previous.previous.previous.fromSize, 100, 0, new CollapseStepFiveListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    CollapseStepFourListener(CollapseStepThreeListener previous) {
        this.previous = previous;
    }
}
