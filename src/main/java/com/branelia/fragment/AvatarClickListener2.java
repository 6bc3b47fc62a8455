/*
 * Opens the child space screen when the plain avatar of a FensUserHolder row is tapped.
 * holder.model is read at tap time, so a reused row opens the child it shows now.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class AvatarClickListener2 implements View.OnClickListener
{
	final FensUserHolder holder;

	AvatarClickListener2(FensUserHolder holder)
	{
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v)
	{
		ChildrenSpaceActivity.start(holder.fragment.getActivity(), false, holder.model.childrenId);
	}
}
