/*
 * Opens the work detail screen for one ranked child when its row is tapped, using the adapter's
 * context and that child's mixvideoid.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.WorkDetailActivity;
import com.branelia.network.model.HDChildrenModel;

class ChildClickListener implements View.OnClickListener {
    final ChildrenAdapter adapter;
    final HDChildrenModel model;

    ChildClickListener(ChildrenAdapter adapter, HDChildrenModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        WorkDetailActivity.start(adapter.context, model.mixvideoid);

    }
}
