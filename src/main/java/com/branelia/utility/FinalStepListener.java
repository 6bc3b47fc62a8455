/*
 * Last step of the rotateChain sequence. When the sixth swing ends, it plays one set that turns
 * the view from fromSize to toSize in 50 ms. From 50 ms on, the same set enlarges the view to
 * three times the cover-the-screen factor and fades it out over 400 ms. The caller's end listener
 * receives the set's callbacks.
 */
package com.branelia.utility;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import com.branelia.AppEnvironment;

class FinalStepListener implements Animation.AnimationListener {
    final ChainStepSixListener previous;

    @Override
    public void onAnimationEnd(Animation animation) {
        // AnimationSet(true) applies the set's interpolator to all three children.
        AnimationSet agent = new AnimationSet(true);
        // Six hops back reach ExpandChainListener, which holds the view, the angles and the end
        // listener.
        Animation rotateAnimation = new RotateAnimation(previous.previous.previous.previous.previous.previous.fromSize, previous.previous.previous.previous.previous.previous.toSize,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(50);

        //放大动画
        final float screenWidth = AppEnvironment.screenWidth;
        final float screenHeight = AppEnvironment.screenHeight;
        final float width = previous.previous.previous.previous.previous.previous.view.getWidth();
        final float height = previous.previous.previous.previous.previous.previous.view.getHeight();
        // Cover factor as in AnimationHelper.rotateScaleFade: a 200x100 view on 1080x1920 gives
        // 19.2, so the scale here reaches 57.6. A view with zero width or height gives Infinity.
        float times = (screenHeight / height) > (screenWidth / width) ? (screenHeight / height) : (screenWidth / width);
        Animation scaleAnimation = new ScaleAnimation(1.0f, times * 3, 1.0f, times * 3,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // The 50 ms start offset begins the scale and the fade when the rotation ends, so the set
        // lasts 450 ms.
        scaleAnimation.setStartOffset(50);
        scaleAnimation.setDuration(400);

        //淡出动画
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(400);
        alphaAnimation.setStartOffset(50);

        //联合动画
        agent.addAnimation(rotateAnimation);
        agent.addAnimation(scaleAnimation);
        agent.addAnimation(alphaAnimation);
        // Fill-after is pushed to the children, so the view stays drawn invisible and enlarged.
        agent.setFillAfter(true);
        if (previous.previous.previous.previous.previous.previous.endListener != null) {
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

    FinalStepListener(ChainStepSixListener previous) {
        this.previous = previous;
    }
}
