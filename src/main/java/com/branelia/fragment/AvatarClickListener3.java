/*
 * Opens the children space screen for the child bound to the row's holder, read at click time so a
 * recycled row opens its current child.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class AvatarClickListener3 implements android.view.View.OnClickListener{
	final TraceItemHolder holder;

	AvatarClickListener3(TraceItemHolder traceitemholder){
		holder = traceitemholder;
	}

	@Override
	public void onClick(View view)
	{
		ChildrenSpaceActivity.start(holder.adapter.fragment.getActivity(), false, holder.childModel.childrenId);
	}
}
