package com.branelia.utility;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;

/**
 * End of the collapse chain: only a 50 ms turn, so the view stays visible.
 */
class RotateEndListener implements Animation.AnimationListener{
    final CollapseStepSixListener previous;

    @Override
    public void onAnimationEnd(Animation animation) {
        AnimationSet agent = new AnimationSet(true);
        // With rotateChainReverse's swapped arguments this returns to fromDegree, for example from
        // 10 to 0.
        Animation rotateAnimation = new RotateAnimation(previous.previous.previous.previous.previous.previous.fromSize, previous.previous.previous.previous.previous.previous.toSize,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(50);

        //联合动画
        agent.addAnimation(rotateAnimation);
        // Fill-after holds the final angle after the set ends.
        agent.setFillAfter(true);
        if (previous.previous.previous.previous.previous.previous.endListener != null) {
            // endListener gets only this set's events, not those of the earlier swings.
            agent.setAnimationListener(previous.previous.previous.previous.previous.previous.endListener);
        }
        previous.previous.previous.previous.previous.previous.view.startAnimation(agent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    RotateEndListener(CollapseStepSixListener previous) {
        this.previous = previous;
    }
}
