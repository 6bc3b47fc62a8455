/*
 * Fifth link of the rotateChainReverse sequence: when a swing ends it starts the next 100 ms swing
 * and hands itself to CollapseStepSixListener.
 */
package com.branelia.utility;

import android.view.animation.Animation;

class CollapseStepFiveListener implements Animation.AnimationListener{
    final CollapseStepFourListener previous;

    @Override
    public void onAnimationEnd(Animation animation) {
        // Four hops back reach CollapseChainListener, e.g. a 10→-10 swing.
        AnimationHelper.rotateWithOffset(previous.previous.previous.previous.view, previous.previous.previous.previous.fromSize, previous.previous.previous.previous.toSize - previous.previous.previous.previous.fromSize, 100, 0, new CollapseStepSixListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    CollapseStepFiveListener(CollapseStepFourListener previous) {
        this.previous = previous;
    }
}
