/*
 * Closes LibraryChooseActivity when its close view is tapped, returning to the screen beneath it
 * in the back stack.
 */
package com.branelia.library;

import android.view.View;

class ChooseCloseClickListener implements View.OnClickListener {
    final LibraryChooseActivity activity;

    ChooseCloseClickListener(LibraryChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
