/*
 * Opens ChildrenSpaceActivity for the bound child, passing the adapter's context, false and the
 * model's childrenId. MoreChildrenAdapter attaches it to the plain avatar.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDChildrenModel;

class ChildrenSpaceClickListener implements View.OnClickListener {
	final MoreChildrenAdapter adapter;
	final HDChildrenModel model;
	ChildrenSpaceClickListener(MoreChildrenAdapter adapter, HDChildrenModel model) {
		this.adapter = adapter;
		this.model = model;
	}
	@Override
	public void onClick(View v) {
		ChildrenSpaceActivity.start(adapter.context, false, model.childrenId);
	}
}
