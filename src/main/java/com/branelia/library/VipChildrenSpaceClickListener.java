/*
 * Opens ChildrenSpaceActivity for the bound child, passing the adapter's context, false and the
 * childrenId. It is set on the VIP avatar layout and does the same as ChildrenSpaceClickListener.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDChildrenModel;

class VipChildrenSpaceClickListener implements View.OnClickListener {
	final MoreChildrenAdapter adapter;
	final HDChildrenModel model;
	VipChildrenSpaceClickListener(MoreChildrenAdapter adapter, HDChildrenModel model) {
		this.adapter = adapter;
		this.model = model;
	}
	@Override
	public void onClick(View v) {
		ChildrenSpaceActivity.start(adapter.context, false, model.childrenId);
	}
}
