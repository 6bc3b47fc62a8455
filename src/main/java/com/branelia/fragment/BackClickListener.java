package com.branelia.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final FensFragment fragment;

	BackClickListener(FensFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Goes through the activity's back handling rather than closing the fragment directly.
		fragment.getActivity().onBackPressed();
	}
}
