/*
 * Forwards touches on the story list to LibiaryActivity.handleSwipe, but only when the content
 * height estimated by SceneSortListCallback is greater than the screen height.
 */
package com.branelia.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.branelia.AppEnvironment;
import com.branelia.library.LibiaryActivity;

class StoryTouchListener implements View.OnTouchListener {
    private final LibiaryStoryFragment fragment;

    StoryTouchListener(LibiaryStoryFragment libiaryStoryFragment) {
        fragment = libiaryStoryFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only content taller than the screen passes the touch on to the activity
        if (fragment.contentHeight <= AppEnvironment.screenHeight) {

        } else {
            ((LibiaryActivity) fragment.getActivity()).handleSwipe(event);
        }
        // Returning false leaves the event unconsumed, so the list still scrolls and takes taps.
        // The host activity must be a LibiaryActivity, or the cast throws.
        return false;
    }
}
