/*
 * Second link of the rotateChainReverse sequence: when a swing ends it starts the next 100 ms
 * swing and hands itself to CollapseStepThreeListener.
 */
package com.branelia.utility;

import android.view.animation.Animation;

class CollapseStepTwoListener implements Animation.AnimationListener {
    final CollapseChainListener previous;

    @Override
    public void onAnimationEnd(Animation animation) {
        // previous is CollapseChainListener; with fromSize 10 and toSize 0 this swings -10→10.
        AnimationHelper.rotateWithOffset(previous.view, previous.toSize - previous.fromSize, previous.fromSize, 100, 0, new CollapseStepThreeListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    CollapseStepTwoListener(CollapseChainListener previous) {
        this.previous = previous;
    }
}
