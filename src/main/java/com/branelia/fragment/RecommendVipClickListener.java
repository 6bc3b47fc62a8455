package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.HDChildrenModel;

/**
 * Opens the child space from the VIP avatar, the same target as the plain avatar.
 */
class RecommendVipClickListener implements View.OnClickListener {
	final RecommendChildAdapter adapter;
	final HDChildrenModel model;

	RecommendVipClickListener(RecommendChildAdapter adapter,
			HDChildrenModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		ChildrenSpaceActivity.start(adapter.context, false, model.childrenId);
	}
}
