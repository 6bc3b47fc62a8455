/*
 * Opens the lesson behind a study-record row. Summary rows 0-2 ignore clicks. From position 3 on,
 * the record at position - 3 is looked up and a preference keyed by wsp_1type_ plus its sceneId is
 * set to 1. WatchTvActivity is then launched with the record's title, scene id, version and lesson
 * id.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDStudyRecordModel;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class RecordRowClickListener implements android.view.View.OnClickListener {
    final RecordListAdapter adapter;
    final int position;

    RecordRowClickListener(RecordListAdapter recordlistadapter, int i) {
        this.adapter = recordlistadapter;
        this.position = i;
    }

    public void onClick(View view) {
        if (position < 3)
            return;
        if (adapter.activity.dayRecord.recordModels == null || adapter.activity.dayRecord.recordModels.size() <= 0)
            return;
        HDStudyRecordModel hdstudyrecordmodel = adapter.activity.dayRecord.recordModels.get(position - 3);
        SharedPreferencesUtils.putInt(new StringBuilder()
                .append("wsp_1type_").append(hdstudyrecordmodel.sceneId).toString(), 1);
        WatchTvActivity.launchFromLesson(this.adapter.activity, hdstudyrecordmodel.sceneTitle, hdstudyrecordmodel.sceneId, hdstudyrecordmodel.version, true, hdstudyrecordmodel.lessonId);
    }
}
