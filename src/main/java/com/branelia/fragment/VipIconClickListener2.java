/*
 * Opens the child space screen when the VIP avatar area of a FensUserHolder row is tapped, reading
 * holder.model at tap time.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class VipIconClickListener2 implements View.OnClickListener
{
	final FensUserHolder holder;

	VipIconClickListener2(FensUserHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		ChildrenSpaceActivity.start(holder.fragment.getActivity(), false, holder.model.childrenId);
	}
}
