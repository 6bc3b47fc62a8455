package com.branelia.fragment;

import android.view.View;

import com.branelia.network.model.HDChildrenModel;

/**
 * Sends a group invite for the bound child through FansInviteAdapter.sendInvite, passing 0 as the
 * class id.
 */
class FansInviteClickListener implements View.OnClickListener
{
	final FansInviteAdapter adapter;
	final HDChildrenModel model;
	
	FansInviteClickListener(FansInviteAdapter adapter, HDChildrenModel model)
	{
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v)
	{
		adapter.sendInvite(model.childrenId, 0);
	}
}
