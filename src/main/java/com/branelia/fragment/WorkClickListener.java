/*
 * Opens WorkDetailActivity for the work at the captured position, passing its mixvideoId; the
 * model is looked up in the adapter at tap time.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.WorkDetailActivity;

class WorkClickListener implements View.OnClickListener {

    final PublishWorksAdapter adapter;
    final int position;

    WorkClickListener(PublishWorksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        WorkDetailActivity.start(adapter.fragment.getActivity(), adapter.models.get(position).mixvideoId);
    }
}
