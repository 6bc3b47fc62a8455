/*
 * Drops the selected day's record and moves the view to the previous month.
 */
package com.branelia.library;

import android.view.View;

class ReadRecordClearListener implements View.OnClickListener {
    final ReadRecordActivity activity;

    ReadRecordClearListener(ReadRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dayRecordModel = null;
        activity.showPreviousMonth();
    }
}
