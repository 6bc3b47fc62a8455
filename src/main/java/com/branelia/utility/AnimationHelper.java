/*
 * Static helpers that start animations on a View. Most use the view-animation classes, which
 * change only how the view is drawn. animateSize, animateWidth and rotateY use property animators,
 * which change real view state. Most helpers attach the caller's listener when it is non-null, set
 * fill-after so the last frame stays drawn, and start at once. rotateChain and rotateChainReverse
 * start a 50 ms rotation whose end hands off to ExpandChainListener or CollapseChainListener,
 * which launch the following steps. The full-screen zooms read the screen size from
 * AppEnvironment.
 */
package com.branelia.utility;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.branelia.AppEnvironment;
import com.branelia.channelmobileteacher.R;

public class AnimationHelper {

    /**
     * A 1..100 int animator drives SizeAnimatorListener, which sets both layout dimensions each
     * frame so neighbouring views reflow. The first frame is already 1% of the way, e.g. widths
     * 100 to 300 give 102, then 300 at the end. The started animator is returned so the caller can
     * cancel it.
     */
    public static ValueAnimator animateSize(final int durationTime, final View view, int fromWidth, int toWidth, int fromHeight, int toHeight, final Animator.AnimatorListener animatorListener) {
        ValueAnimator va = ValueAnimator.ofInt(1, 100);
        if (animatorListener != null) {
            va.addListener(animatorListener);
        }
        va.addUpdateListener(new SizeAnimatorListener(view, fromWidth, toWidth, fromHeight, toHeight));
        va.setDuration(durationTime).start();
        return va;
    }

    /**
     * Same driver as animateSize, but only layoutParams.width changes.
     */
    public static ValueAnimator animateWidth(final int durationTime, final View view, int fromWidth, int toWidth, final Animator.AnimatorListener animatorListener) {
        ValueAnimator va = ValueAnimator.ofInt(1, 100);
        if (animatorListener != null) {
            va.addListener(animatorListener);
        }
        va.addUpdateListener(new WidthAnimatorListener(view, fromWidth, toWidth));
        va.setDuration(durationTime).start();
        return va;
    }

    /**
     * 启动旋转缩放动画
     */
    public static void rotateScaleFade(final int durationTime, final View view, final float fromDegree, final float toDegree, final Animation.AnimationListener listener) {
        //旋转动画
        Animation rotateAnimation = new RotateAnimation(fromDegree,
                toDegree, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Timeline for duration d: the rotation runs over [0, d], then scale and fade run together
        // over [d, 5d], e.g. 1000 ms in all for d = 200.
        rotateAnimation.setDuration(durationTime);
        rotateAnimation.setFillAfter(true);

        //放大动画
        final float screenWidth = AppEnvironment.screenWidth;
        final float screenHeight = AppEnvironment.screenHeight;
        final float width = view.getWidth();
        final float height = view.getHeight();
        // The cover factor is the larger screen-to-view ratio, so both scaled sides reach at least
        // the screen size; a 200x100 view on 1080x1920 gives max(19.2, 5.4) = 19.2. Before layout
        // the view's size is 0, and the float division then gives Infinity instead of throwing.
        float times = (screenHeight / height) > (screenWidth / width) ? (screenHeight / height) : (screenWidth / width);
        Animation scaleAnimation = new ScaleAnimation(1.0f, times, 1.0f, times,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(durationTime * 4);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setStartOffset(durationTime);

        //淡出动画
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(durationTime * 4);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setStartOffset(durationTime);

        //联合动画
        AnimationSet agent = new AnimationSet(false);
        // AnimationSet(false) lets each child keep its own interpolator.
        agent.addAnimation(rotateAnimation);
        agent.addAnimation(scaleAnimation);
        agent.addAnimation(alphaAnimation);
        // Fill-after leaves the view drawn rotated, enlarged and transparent, while the View's own
        // properties stay unchanged.
        agent.setFillAfter(true);
        if (listener != null) {
            agent.setAnimationListener(listener);
        }
        view.startAnimation(agent);
    }

    /**
     * Deltas are absolute pixels from the laid-out position; only the drawing moves, not the touch
     * area.
     */
    public static void translate(final int durationTime, final View view, final int fromXDelta, final int toXDelta, final int fromYDelta, final int toYDelta, final Animation.AnimationListener listener) {
        //移动动画
        Animation agent = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        agent.setDuration(durationTime);
        if (listener != null) {
            agent.setAnimationListener(listener);
        }
        agent.setFillAfter(true);
        view.startAnimation(agent);
    }

    /**
     * With fillAfter false the view snaps back to its unrotated drawing when the rotation ends.
     */
    public static void rotate(final int durationTime, final View view, final int fromDegree, final int toDegree, final Animation.AnimationListener listener) {
        rotateWithFill(durationTime, false, view, fromDegree, toDegree, listener);
    }

    public static void rotateWithFill(final int durationTime, boolean fillAfter, final View view, final int fromDegree, final int toDegree, final Animation.AnimationListener listener) {
        //旋转动画
        Animation agent = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        agent.setDuration(durationTime);
        if (listener != null) {
            agent.setAnimationListener(listener);
        }
        agent.setFillAfter(fillAfter);
        view.startAnimation(agent);
    }

    /**
     * The angles reach ExpandChainListener swapped. With 0 and 10 the whole run is 0→10 in 50 ms,
     * then six 100 ms swings alternating 10→-10 and -10→10, then FinalStepListener's 10→0 with
     * zoom and fade. listener hears only that last set.
     */
    public static void rotateChain(final Context context, final View view, int fromDegree, int toDegree, final Animation.AnimationListener listener) {
        rotateWithOffset(view, fromDegree, toDegree, 50, 0, new ExpandChainListener(view, toDegree, fromDegree, listener));
    }

    /**
     * Moves the view left by px_464 and up by px_15 together over 400 ms. AnimationSet(true) gives
     * both one shared interpolator, so the path is a straight diagonal.
     */
    public static void slideIn(final Context context, final View view, final Animation.AnimationListener listener) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, 0 - context.getResources().getDimension(R.dimen.px_464), 0, 0);
        translateAnimationX.setDuration(400);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, 0 - context.getResources().getDimension(R.dimen.px_15));
        translateAnimationY.setDuration(400);
        animationSet.addAnimation(translateAnimationX);
        animationSet.addAnimation(translateAnimationY);
        animationSet.setDuration(400);
        animationSet.setFillAfter(true);
        if (listener != null) {
            animationSet.setAnimationListener(listener);
        }
        view.startAnimation(animationSet);
    }

    /**
     * Installs listener without a null check; the chain listeners rely on its onAnimationEnd to
     * start the next step.
     */
    public static void rotateWithOffset(final View view, final int fromDegree, final int toDegree, final int duration, int offset, final Animation.AnimationListener listener) {
        Animation animation = new RotateAnimation(fromDegree, toDegree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setStartOffset(offset);
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * Changes the real rotationY property. The listener sits on the wrapping set, and the returned
     * animator is the set's only child.
     */
    public static ObjectAnimator rotateY(final int durationTime, View view, int fromRotateY, int toRotateY, Animator.AnimatorListener animatorListener) {
        ObjectAnimator rotateY = ObjectAnimator.ofFloat(view, "rotationY", fromRotateY, toRotateY);
        rotateY.setDuration(durationTime);
        AnimatorSet set = new AnimatorSet();
        if (animatorListener != null) {
            set.addListener(animatorListener);
        }
        set.play(rotateY);
        set.start();
        return rotateY;
    }

    /**
     * Reverse of rotateScaleFade: the view starts zoomed by the same cover factor and transparent.
     * It shrinks to normal size and fades in over [0, 4d], then rotates over [4d, 5d]; it needs
     * the same laid-out size.
     */
    public static void rotateScaleFadeDelayed(final int durationTime, final View view, final float fromDegree, final float toDegree, final Animation.AnimationListener listener) {
        //旋转动画
        Animation rotateAnimation = new RotateAnimation(fromDegree,
                toDegree, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(durationTime);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(durationTime * 4);

        //缩小动画
        final float screenWidth = AppEnvironment.screenWidth;
        final float screenHeight = AppEnvironment.screenHeight;
        final float width = view.getWidth();
        final float height = view.getHeight();
        float times = (screenHeight / height) > (screenWidth / width) ? (screenHeight / height) : (screenWidth / width);
        Animation scaleAnimation = new ScaleAnimation(times, 1.0f, times, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(durationTime * 4);
        scaleAnimation.setFillAfter(true);

        //淡入动画
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(durationTime * 4);
        alphaAnimation.setFillAfter(true);

        //联合动画
        AnimationSet agent = new AnimationSet(false);
        agent.addAnimation(scaleAnimation);
        agent.addAnimation(alphaAnimation);
        agent.addAnimation(rotateAnimation);
        agent.setFillAfter(true);
        if (listener != null) {
            agent.setAnimationListener(listener);
        }
        view.startAnimation(agent);
    }

    /**
     * INFINITE repeats with a linear interpolator give a steady spin with no easing at each turn,
     * e.g. 0 to 360 in 1000 ms is one turn per second. The spin lasts until the view's animation
     * is cleared or replaced.
     */
    public static void rotateRepeat(final int durationTime, final View view, final int fromDegree, final int toDegree, final Animation.AnimationListener listener) {
        //旋转动画
        Animation agent = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        agent.setDuration(durationTime);
        if (listener != null) {
            agent.setAnimationListener(listener);
        }
        agent.setFillAfter(true);
        agent.setRepeatCount(Animation.INFINITE);
        agent.setInterpolator(new LinearInterpolator());
        view.startAnimation(agent);
    }

    /**
     * Same opening and six swings as rotateChain, but through CollapseChainListener; the ending,
     * RotateEndListener, only rotates back to fromDegree in 50 ms.
     */
    public static void rotateChainReverse(final Context context, final View view, int fromDegree, int toDegree, final Animation.AnimationListener listener) {
        rotateWithOffset(view, fromDegree, toDegree, 50, 0, new CollapseChainListener(view, toDegree, fromDegree, listener));
    }

    /**
     * Counterpart of slideIn: the drawing starts px_464 plus px_30 to the left and px_15 below the
     * laid-out position, then slides there in 400 ms.
     */
    public static void slideOut(Context context, View view, final Animation.AnimationListener listener) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimationX = new TranslateAnimation(0 - context.getResources().getDimension(R.dimen.px_464) - context.getResources().getDimension(R.dimen.px_30), 0, 0, 0);
        translateAnimationX.setDuration(400);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, context.getResources().getDimension(R.dimen.px_15), 0);
        translateAnimationY.setDuration(400);
        animationSet.addAnimation(translateAnimationX);
        animationSet.addAnimation(translateAnimationY);
        animationSet.setDuration(400);
        animationSet.setFillAfter(true);
        if (listener != null) {
            animationSet.setAnimationListener(listener);
        }
        view.startAnimation(animationSet);
    }

    /**
     * Only the drawn alpha changes; View.getAlpha() keeps its old value.
     */
    public static void fade(final int durationTime, View view, float from, float to, final Animation.AnimationListener listener) {
        //透明度动画
        Animation alphaAnimation = new AlphaAnimation(from, to);
        alphaAnimation.setDuration(durationTime);
        if (listener != null) {
            alphaAnimation.setAnimationListener(listener);
        }
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    /**
     * Shifts the drawing px_10 left and px_10 down over 400 ms.
     */
    public static void slideLeftAndDown(Context context, View moveView, final Animation.AnimationListener listener) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0 - context.getResources().getDimension(R.dimen.px_10), 0, context.getResources().getDimension(R.dimen.px_10));
        translateAnimation.setDuration(400);
        translateAnimation.setFillAfter(true);
        if (listener != null) {
            translateAnimation.setAnimationListener(listener);
        }
        moveView.startAnimation(translateAnimation);
    }

    /**
     * The fade direction follows View.getAlpha(): below 1 it fades up to 1, e.g. 0.3→1, otherwise
     * it fades 1→0.5. The alpha animations in this class leave that property unchanged. The
     * duration set on the set applies to both children.
     */
    public static void scaleFade(final int durationTime, View scaleView, float fromScale, float toScale, final Animation.AnimationListener listener) {
        //联合动画
        AnimationSet agent = new AnimationSet(false);
        Animation scaleAnimation = new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = null;
        float preAlpha = scaleView.getAlpha();
        if (preAlpha < 1f) {
            alphaAnimation = new AlphaAnimation(preAlpha, 1.0f);
        } else {
            alphaAnimation = new AlphaAnimation(preAlpha, 0.5f);
        }
        agent.addAnimation(scaleAnimation);
        agent.addAnimation(alphaAnimation);
        if (listener != null) {
            agent.setAnimationListener(listener);
        }
        agent.setFillAfter(true);
        agent.setDuration(durationTime);
        scaleView.startAnimation(agent);
    }
}
