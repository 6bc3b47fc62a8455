/*
 * Applies ViewEffectUtils touch effects to one View: a filter call on press and a clearing call on
 * release or cancel, without consuming the touch.
 */
package com.branelia.utility;

import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class TouchEffectListener implements View.OnTouchListener {
    final View view;

    TouchEffectListener(View view) {
        this.view = view;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Views tagged ignore_touch_effect, or not both clickable and enabled, are skipped; the
        // stored view is checked, not v.
        if (!"ignore_touch_effect".equals(view.getTag())) {
            if (view.isClickable() && view.isEnabled()) {
                // These calls run on every event action, moves included.
                if (view instanceof ViewGroup) {
                    ViewEffectUtils.setChildrenTouchEffect((ViewGroup) view, 0);
                } else if (view instanceof TextView) {
                    ViewEffectUtils.darkenTextColor((TextView) view);
                }
                // The filter path runs only when neither the image drawable nor the background is
                // a StateListDrawable.
                if (ViewEffectUtils.getImageDrawable(view) == null || !(ViewEffectUtils.getImageDrawable(view) instanceof StateListDrawable)) {
                    if (view.getBackground() == null || !(view.getBackground() instanceof StateListDrawable)) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            ViewEffectUtils.applyGrayFilter(view);
                            if (view instanceof ViewGroup) {
                                // For a ViewGroup with no background, setChildClickable gets true
                                // on down and false on up or cancel.
                                if (view.getBackground() == null) {
                                    ViewEffectUtils.setChildClickable((ViewGroup) view, true);
                                }
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            // Cancel is treated like up, so an aborted gesture, such as one taken
                            // by a scrolling parent, also clears the filter.
                            ViewEffectUtils.clearGrayFilter(view);
                            if (view instanceof ViewGroup) {
                                if (view.getBackground() == null) {
                                    ViewEffectUtils.setChildClickable((ViewGroup) view, false);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returning false leaves the event to the view's own handling, so clicks still fire.
        return false;
    }
}
