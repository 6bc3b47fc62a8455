/*
 * Fifth link of the rotateChain sequence: when a swing ends it starts the next 100 ms swing and
 * hands itself to ChainStepSixListener.
 */
package com.branelia.utility;

import android.view.animation.Animation;

class ChainStepFiveListener implements Animation.AnimationListener{
    final ChainStepFourListener previous;

    @Override
    public void onAnimationEnd(Animation animation) {
        // Four hops back reach ExpandChainListener, e.g. a 10→-10 swing.
        AnimationHelper.rotateWithOffset(previous.previous.previous.previous.view, previous.previous.previous.previous.fromSize, previous.previous.previous.previous.toSize - previous.previous.previous.previous.fromSize, 100, 0, new ChainStepSixListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    ChainStepFiveListener(ChainStepFourListener previous) {
        this.previous = previous;
    }
}
