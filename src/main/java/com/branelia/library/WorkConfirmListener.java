/*
 * Confirms the selected work, and does nothing without a selection. A positive groupId takes
 * precedence and loads the group's works; otherwise a positive index loads a page of works, and
 * when neither is positive nothing happens.
 */
package com.branelia.library;

import android.view.View;

class WorkConfirmListener implements View.OnClickListener {
    final SelectWorkActivity activity;

    WorkConfirmListener(SelectWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.selectedWork != null) {
            if (activity.groupId > 0) {
                activity.loadGroupWorks();
            } else if (activity.index > 0) {
                activity.loadPageOfWorks();
            }
        }
    }
}
