/*
 * Opens the child space screen from the plain avatar of a fans-invite row, using the adapter's
 * context and the model that was captured when the row was bound.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.HDChildrenModel;

class FansAvatarClickListener implements View.OnClickListener
{
	final FansInviteAdapter adapter;
	final HDChildrenModel model;
	
	FansAvatarClickListener(FansInviteAdapter adapter, HDChildrenModel model)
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
