/*
 * Turns horizontal flings on ReadRecordActivity into month changes. All other gestures either use
 * the superclass defaults or report that they were not handled.
 */
package com.branelia.library;

import android.view.MotionEvent;

class ReadRecordGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {
    final ReadRecordActivity activity;

    ReadRecordGestureListener(ReadRecordActivity activity) {
        this.activity = activity;
    }

    public boolean onDoubleTap(MotionEvent e) {
        return super.onDoubleTap(e);
    }

    public boolean onDown(MotionEvent e) {
        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A leftward fling faster than 200 pixels per second shows the next month, and a rightward
        // one shows the previous month; slower flings change nothing. dayRecordModel is cleared
        // first so the old day's record is not carried into the new month.
        if (velocityX < -200F) {
            activity.dayRecordModel = null;
            activity.showNextMonth();
        } else if (velocityX > 200F) {
            activity.dayRecordModel = null;
            activity.showPreviousMonth();
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }
}
