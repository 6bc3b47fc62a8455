/*
 * Click listener for a row of published works. It calls the adapter's fragment's shareWork with
 * the row model's mixvideoId and sceneTitle.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.network.model.WorksModel;

/**
 * Shares the published work this row was filled with.
 */
class ShareClickListener implements View.OnClickListener {

    final PublishWorksAdapter adapter;
    final WorksModel model;

    ShareClickListener(PublishWorksAdapter adapter, WorksModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.shareWork(model.mixvideoId, model.sceneTitle);
    }
}
