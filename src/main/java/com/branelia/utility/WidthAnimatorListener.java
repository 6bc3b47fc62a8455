/*
 * Width-only form of SizeAnimatorListener, used by animateWidth; height keeps its current value.
 */
package com.branelia.utility;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

final class WidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private IntEvaluator evaluator;
    final View view;
    final int fromWidth;
    final int toWidth;

    WidthAnimatorListener(View view, int fromWidth, int toWidth) {
        this.view = view;
        this.fromWidth = fromWidth;
        this.toWidth = toWidth;
        evaluator = new IntEvaluator();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int currentValue = (Integer) animation.getAnimatedValue();
        float rate = currentValue / 100f;
        // e.g. 0 to 250 at value 50: fraction 0.5 gives width 125, then a new layout pass.
        view.getLayoutParams().width = evaluator.evaluate(rate, fromWidth, toWidth);
        view.requestLayout();
    }
}
