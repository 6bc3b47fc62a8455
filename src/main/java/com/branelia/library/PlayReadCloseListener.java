/*
 * Closes PlayReadActivity when the attached view is clicked.
 */
package com.branelia.library;

import android.view.View;

class PlayReadCloseListener implements View.OnClickListener {
    final PlayReadActivity activity;

    PlayReadCloseListener(PlayReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
