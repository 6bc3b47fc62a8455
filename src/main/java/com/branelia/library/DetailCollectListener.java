/*
 * Branches on activity.collected: a collected sheet opens the cancel dialog, otherwise loadSheet
 * runs with the activity's current sheetId.
 */
package com.branelia.library;

import android.view.View;

/**
 * Collects the sheet, or asks before cancelling a collected one.
 */
class DetailCollectListener implements View.OnClickListener {
    final MooreLibraryDetailActivity activity;

    DetailCollectListener(MooreLibraryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.collected) {
            activity.showCancelDialog();
        } else {
            activity.loadSheet(activity.sheetId);
        }
    }
}
