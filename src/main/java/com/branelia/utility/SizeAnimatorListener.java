/*
 * Turns a 1..100 ValueAnimator into real width and height changes: each update maps the value to a
 * fraction, interpolates both sizes and requests layout.
 */
package com.branelia.utility;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

final class SizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private IntEvaluator evaluator;
    final View view;
    final int fromWidth;
    final int toWidth;
    final int fromHeight;
    final int toHeight;

    SizeAnimatorListener(View view, int fromWidth, int toWidth, int fromHeight, int toHeight) {
        this.view = view;
        this.fromWidth = fromWidth;
        this.toWidth = toWidth;
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
        evaluator = new IntEvaluator();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int currentValue = (Integer) animation.getAnimatedValue();
        float rate = currentValue / 100f;
        // IntEvaluator truncates start + fraction*(end-start), e.g. 100 to 300 at value 37 gives
        // 174. getLayoutParams() must not be null.
        view.getLayoutParams().width = evaluator.evaluate(rate, fromWidth, toWidth);
        view.getLayoutParams().height = evaluator.evaluate(rate, fromHeight, toHeight);
        view.requestLayout();
    }
}
