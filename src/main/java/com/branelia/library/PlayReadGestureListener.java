/*
 * Turns gestures on the PlayRead card into actions. A fast leftward fling moves to the next card.
 * A single tap schedules either the word or the example of the current question, depending on
 * clickTarget. All other gestures keep the default behaviour.
 */
package com.branelia.library;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PlayReadGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PlayReadActivity activity;

    PlayReadGestureListener(PlayReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(final MotionEvent e) {
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onDown(final MotionEvent ev) {
        return super.onDown(ev);
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float horizontalVelocity, final float verticalVelocity) {
        // A negative horizontal velocity is a right-to-left fling. Only flings faster than 400
        // pixels per second leftwards count, so slow drags and rightward flings do nothing.
        if (horizontalVelocity < -400.0F) {
            activity.swipeNext();
        }
        return super.onFling(e1, e2, horizontalVelocity, verticalVelocity);
    }

    @Override
    public void onLongPress(final MotionEvent e) {
        super.onLongPress(e);
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        // clickTarget 0 selects the word; any other value selects the example.
        if (activity.clickTarget == 0) {
            activity.scheduleWord(activity.currentQuestion, 500);
        } else {
            activity.scheduleExample(activity.currentQuestion, 500);
        }
        return super.onSingleTapUp(e);
    }
}
