/*
 * Sixth link of the rotateChain sequence: it starts the last swing and hands over to
 * FinalStepListener.
 */
package com.branelia.utility;

import android.view.animation.Animation;

class ChainStepSixListener implements Animation.AnimationListener{
    final ChainStepFiveListener previous;

    @Override
    public void onAnimationEnd(Animation animation) {
        // Five hops back reach ExpandChainListener, e.g. -10→10, which leaves the view at fromSize
        // for the closing set.
        AnimationHelper.rotateWithOffset(previous.previous.previous.previous.previous.view, previous.previous.previous.previous.previous.toSize - previous.previous.previous.previous.previous.fromSize,previous.previous.previous.previous.previous.fromSize, 100, 0, new FinalStepListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    ChainStepSixListener(ChainStepFiveListener previous) {
        this.previous = previous;
    }
}
