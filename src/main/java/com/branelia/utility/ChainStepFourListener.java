/*
 * Fourth link of the rotateChain sequence: when a swing ends it starts the next 100 ms swing and
 * hands itself to ChainStepFiveListener.
 */
package com.branelia.utility;

import android.view.animation.Animation;

class ChainStepFourListener implements  Animation.AnimationListener{
    final ChainStepThreeListener previous;

    @Override
    public void onAnimationEnd(Animation animation) {
        // Three hops back reach ExpandChainListener, e.g. -10→10, as in ChainStepTwoListener.
        AnimationHelper.rotateWithOffset(previous.previous.previous.view, previous.previous.previous.toSize - previous.previous.previous.fromSize, previous.previous.previous.fromSize, 100, 0, new ChainStepFiveListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    ChainStepFourListener(ChainStepThreeListener previous) {
        this.previous = previous;
    }
}
