/*
 * Caches the five views of one work row, so getView fills them without repeating findViewById. The
 * adapter sets the fields when it inflates the row.
 */
package com.branelia.library;

import android.widget.ImageView;
import android.widget.TextView;

public class WorkViewHolder {
    final WorkListAdapter adapter;

    ImageView cover;
    TextView sceneTitle;
    TextView lessonTitle;
    TextView createTime;
    ImageView state;

    public WorkViewHolder(WorkListAdapter adapter) {
        this.adapter = adapter;
    }
}
