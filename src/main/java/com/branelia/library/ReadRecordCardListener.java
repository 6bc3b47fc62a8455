/*
 * Reloads the day's record when a record event reports true; false is ignored.
 */
package com.branelia.library;

import com.branelia.event.RecordObserver;

class ReadRecordCardListener implements RecordObserver<Boolean> {
    final ReadRecordActivity activity;

    ReadRecordCardListener(ReadRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notify(Boolean result) {
        if (result) {
            activity.loadDayRecord();
        }
    }
}
