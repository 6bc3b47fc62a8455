package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class VipLayoutClickListener implements android.view.View.OnClickListener{
	final TraceItemHolder holder;

	VipLayoutClickListener(TraceItemHolder traceitemholder){
		holder = traceitemholder;
	}

	@Override
	public void onClick(View view)
	{
		// This layout replaces the plain avatar when viplevel is above 0, so it needs the same
		// target.
		ChildrenSpaceActivity.start(holder.adapter.fragment.getActivity(), false, holder.childModel.childrenId);
	}
}
