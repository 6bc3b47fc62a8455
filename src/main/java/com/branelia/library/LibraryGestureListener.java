/*
 * Drives LibiaryActivity's titleLayout from gesture callbacks, keeping its shared state in the
 * activity's swipe fields. onDown records the touch Y and the layout's current translation.
 * onScroll adds the finger's travel to that starting translation. onFling snaps the layout fully
 * shown or fully hidden according to the sign of the vertical velocity. Every callback returns
 * false.
 */
package com.branelia.library;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.cyrerex.lib.utils.GyLog;

// Moves the title layout vertically with the finger, between 0 and -maxTranslation
class LibraryGestureListener implements GestureDetector.OnGestureListener {

    final LibiaryActivity activity;
    final float maxTranslation;

    LibraryGestureListener(LibiaryActivity activity, float maxTranslation){
        this.activity = activity;
        this.maxTranslation = maxTranslation;
    }

    @Override
    public boolean onDown(MotionEvent e) {

		// swipeStartX stores the down Y and swipeEndX the starting translation, and onScroll
		// measures from both.
		activity.swipeStartX = e.getY();
		activity.swipeStartY = e.getY();
		activity.swipeEndX = activity.titleLayout.getTranslationY();
		activity.swipeMinDistance = activity.swipeEndX;

		GyLog.e("---tY = " + activity.swipeEndX);

        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        GyLog.e("---velocityY = " + velocityY);
        // Positive velocity shows the layout at 0 and negative velocity hides it at
        // -maxTranslation; zero velocity leaves it where it is.
        if (velocityY > 0) {
            activity.titleLayout.setTranslationY(0);
        }

        if(velocityY < 0){
            activity.titleLayout.setTranslationY(-maxTranslation);
        }
        // The finger positions are reset here, so the next onDown must record them again.
        activity.swipeStartX = 0;
        activity.swipeEndY = 0;
        activity.swipeStartY = 0;
        return false;
    }

    @Override
    public void onLongPress(MotionEvent arg0) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float arg2,
                            float arg3) {
		activity.swipeStartY = e2.getY();
		// Example: a down at 500 with translation -40 and a finger now at 470 gives swipeEndY -30
		// and a total of -70.
		activity.swipeEndY = activity.swipeStartY - activity.swipeStartX;
		activity.swipeMinDistance = activity.swipeEndX + activity.swipeEndY;

		// Clamp the translation and move the reference point so the layout follows at the limits
		if (activity.swipeMinDistance > 0) {
			// Past 0 (a total of 20, say) the layout stops at 0 and the reference moves to the
			// current finger, so moving back up starts hiding the layout at once.
			activity.swipeMinDistance = 0;
			activity.swipeEndX = 0;
			activity.swipeStartX = activity.swipeStartY;
		}

		if (activity.swipeMinDistance < -maxTranslation) {
			// Pinned at -maxTranslation; with swipeEndX at 0, the reference curY + maxTranslation
			// makes the next total start exactly from -maxTranslation.
			activity.swipeMinDistance = -maxTranslation;
			activity.swipeEndX = 0;
			activity.swipeStartX = activity.swipeStartY + maxTranslation;
		}
        activity.titleLayout.setTranslationY(activity.swipeMinDistance);

		GyLog.e("---delY = " + activity.swipeEndY + "---downY = " + activity.swipeStartX + "---curY = " + activity.swipeStartY + "---totalY = " + activity.swipeMinDistance + "---tY = " + activity.swipeEndX);

        return false;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
