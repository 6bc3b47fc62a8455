/*
 * Toggles single selection of one work from its row's state icon, reaching SelectWorkActivity
 * through the adapter.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.WorksModel;

class WorkSelectListener implements View.OnClickListener {
    final WorkListAdapter adapter;
    final WorksModel work;

    WorkSelectListener(WorkListAdapter adapter, WorksModel work) {
        this.adapter = adapter;
        this.work = work;
    }

    @Override
    public void onClick(View view) {
        // 点击切换单选
        if (adapter.activity.selectedWork == work) {
            // Tapping the already selected work again clears the selection by passing null.
            adapter.activity.selectWork(null);
        } else {
            adapter.activity.selectWork(work);
        }
    }
}
