/*
 * Drops the selected day's record and moves the view to the next month.
 */
package com.branelia.library;

import android.view.View;

class ReadRecordResetListener implements View.OnClickListener {
    final ReadRecordActivity activity;

    ReadRecordResetListener(ReadRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dayRecordModel = null;
        activity.showNextMonth();
    }
}
