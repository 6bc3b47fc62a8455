package com.branelia.library;

import android.view.MotionEvent;

class ReadRecordGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {
    final ReadRecordActivity activity;

    ReadRecordGestureListener(ReadRecordActivity readrecordactivity) {
        this.activity = readrecordactivity;
    }

    public boolean onDoubleTap(MotionEvent motionevent) {
        return super.onDoubleTap(motionevent);
    }

    public boolean onDown(MotionEvent motionevent) {
        return false;
    }

    /**
     * A horizontal fling faster than 200 changes the month. Negative velocityX goes to the next
     * month, positive to the previous one. The day record is cleared first so no stale day shows.
     */
    public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        if (f < -200F) {
            activity.dayRecordModel = null;
            activity.showNextMonth();
        } else if (f > 200F) {
            activity.dayRecordModel = null;
            activity.showPreviousMonth();
        }
        return super.onFling(motionevent, motionevent1, f, f1);
    }

    public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        return super.onScroll(motionevent, motionevent1, f, f1);
    }

    public boolean onSingleTapUp(MotionEvent motionevent) {
        return false;
    }

    public void onLongPress(MotionEvent motionevent) {
        super.onLongPress(motionevent);
    }
}
