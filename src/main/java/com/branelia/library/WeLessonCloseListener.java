/*
 * Finishes the lesson list screen when the view this listener is attached to is clicked.
 */
package com.branelia.library;

import android.view.View;

class WeLessonCloseListener implements View.OnClickListener {
    final WeLessonActivity activity;

    WeLessonCloseListener(WeLessonActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
