/*
 * Opens the child space screen when the VIP avatar area of an invite row is tapped, using the
 * model captured at bind time.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.HDChildrenModel;

class InviteVipClickListener implements View.OnClickListener
{
	final InviteChildrenAdapter adapter;
	final HDChildrenModel model;

	InviteVipClickListener(InviteChildrenAdapter adapter, HDChildrenModel model)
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
