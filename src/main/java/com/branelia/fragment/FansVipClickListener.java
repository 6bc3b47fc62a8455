/*
 * Opens the space page of a row's child: a click starts ChildrenSpaceActivity from the adapter's
 * context with false and the model's childrenId.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.HDChildrenModel;

class FansVipClickListener implements View.OnClickListener {
	final FansInviteAdapter adapter;
	final HDChildrenModel model;

	FansVipClickListener(FansInviteAdapter adapter, HDChildrenModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		ChildrenSpaceActivity.start(adapter.context, false, model.childrenId);
	}
}
