/*
 * Opens the child space screen from the plain avatar of a class-follow invite row, using the
 * adapter's context and the model captured at bind time.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.HDChildrenModel;

class InviteAvatarClickListener implements View.OnClickListener
{
	final InviteChildrenAdapter adapter;
	final HDChildrenModel model;
	
	InviteAvatarClickListener(InviteChildrenAdapter adapter, HDChildrenModel model)
	{
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v)
	{
		ChildrenSpaceActivity.start(adapter.context, false, model.childrenId);
	}
}
