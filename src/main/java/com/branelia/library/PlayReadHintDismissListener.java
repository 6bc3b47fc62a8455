/*
 * Hides the first-run hint image when it is tapped, reaching the activity through the load task
 * that installed this listener.
 */
package com.branelia.library;

import android.view.View;

class PlayReadHintDismissListener implements View.OnClickListener {
    final PlayReadLoadTask task;

    PlayReadHintDismissListener(PlayReadLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.activity.hintImg.setVisibility(View.GONE);
    }
}
