/*
 * Click listener for one top-children card. It opens WorkDetailActivity for the card's mixvideoid,
 * started from the adapter's context.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.WorkDetailActivity;
import com.branelia.network.model.HDChildrenModel;

class ChildrenItemClickListener implements View.OnClickListener {

    final ChildrenGridAdapter adapter;
    final HDChildrenModel model;

    ChildrenItemClickListener(ChildrenGridAdapter adapter, HDChildrenModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        WorkDetailActivity.start(adapter.context, model.mixvideoid);
    }
}
