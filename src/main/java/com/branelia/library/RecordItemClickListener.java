/*
 * Selects a day when a calendar cell is tapped. The day number is read back from the cell's text,
 * and cells with empty text are ignored. It then clears the old dayRecordModel, sets the day,
 * rebuilds the date key and refreshes the grid, so bindDayCell finds the new day's record and
 * calls loadDayRecord.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final ReadRecordActivity activity;

    RecordItemClickListener(ReadRecordActivity readrecordactivity) {
        this.activity = readrecordactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Object obj = ((DayViewHolder) view.getTag()).dayText.getText().toString();
        if (TextUtils.isEmpty(((CharSequence) (obj))))
            return;
        activity.dayRecordModel = null;
        activity.day = Integer.parseInt(((String) (obj)));
        activity.buildDateKey();
        activity.dayAdapter.notifyDataSetChanged();
    }
}
