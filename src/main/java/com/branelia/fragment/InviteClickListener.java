/*
 * Sends a group invite for the bound child through InviteChildrenAdapter.sendInvite, passing 0 as
 * the class id.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.network.model.HDChildrenModel;

class InviteClickListener implements View.OnClickListener
{
	final InviteChildrenAdapter adapter;
	final HDChildrenModel model;
	
	InviteClickListener(InviteChildrenAdapter adapter, HDChildrenModel model)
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
