/*
 * Opens the children space screen for the user of the tapped VIP icon's row, using the position
 * captured when the row was bound.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class VipIconClickListener implements View.OnClickListener {
	final EnduranceRankAdapter adapter;
	final int position;

	VipIconClickListener(EnduranceRankAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ChildrenSpaceActivity.start(adapter.rankFragment.getActivity(), true, adapter.rankFragment.rankModels.get(position).userid);
	}
}
