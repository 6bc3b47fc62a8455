/*
 * Second link of the rotateChain sequence: when a swing ends it starts a 100 ms swing and hands
 * itself to ChainStepThreeListener.
 */
package com.branelia.utility;

import android.view.animation.Animation;

class ChainStepTwoListener implements Animation.AnimationListener {
    final ExpandChainListener previous;

    @Override
    public void onAnimationEnd(Animation animation) {
        // previous is ExpandChainListener; with fromSize 10 and toSize 0 this swings -10→10.
        AnimationHelper.rotateWithOffset(previous.view, previous.toSize - previous.fromSize, previous.fromSize, 100, 0, new ChainStepThreeListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    ChainStepTwoListener(ExpandChainListener previous) {
        this.previous = previous;
    }
}
