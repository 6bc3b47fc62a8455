package com.branelia.fragment;

import android.view.View;

import com.cyrerex.lib.ui.BaseFragment;

class BackClickListener implements View.OnClickListener {
	final BaseFragment fragment;

	BackClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The child form sends what changed before it goes back.
		if (fragment instanceof ChildrenInfoFragment) {
			((ChildrenInfoFragment) fragment).submitChildInfo();
		}
		// Goes through the activity's back handling rather than closing the fragment directly.
		fragment.getActivity().onBackPressed();
	}
}
