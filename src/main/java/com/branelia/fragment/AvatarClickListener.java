/*
 * Opens the children space screen for the user in the tapped avatar's rank row.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class AvatarClickListener implements View.OnClickListener {
	final EnduranceRankAdapter adapter;
	final int position;

	AvatarClickListener(EnduranceRankAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The position is fixed when the row is bound, so the rank list must still hold that index
		// when the tap arrives.
		ChildrenSpaceActivity.start(adapter.rankFragment.getActivity(), true, adapter.rankFragment.rankModels.get(position).userid);
	}
}
