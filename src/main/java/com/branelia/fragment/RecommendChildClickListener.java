package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.HDChildrenModel;
import com.cyrerex.lib.utils.GyLog;

/**
 * Opens the space of the child whose plain avatar was tapped.
 */
class RecommendChildClickListener implements View.OnClickListener {
	final RecommendChildAdapter adapter;
	final int position;
	final HDChildrenModel model;

	RecommendChildClickListener(RecommendChildAdapter adapter, int position,
			HDChildrenModel model) {
		this.adapter = adapter;
		this.position = position;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		// The position is used only for this log line.
		GyLog.e("推荐的孩子下标--", position + "");
		ChildrenSpaceActivity.start(adapter.context, false, model.childrenId);
	}
}
