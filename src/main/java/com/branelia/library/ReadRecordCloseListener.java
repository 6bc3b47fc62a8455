/*
 * Closes ReadRecordActivity when the attached view is clicked.
 */
package com.branelia.library;

import android.view.View;

class ReadRecordCloseListener implements View.OnClickListener {
    final ReadRecordActivity activity;

    ReadRecordCloseListener(ReadRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
