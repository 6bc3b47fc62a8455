/*
 * Switches from registering to logging in: reports the action under actionParam19, has the parent
 * activity put a new LoginFragment into fragment_layout, and then closes this fragment.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;

class RegisterLoginClickListener implements View.OnClickListener {
	final RegisterFragment fragment;

	RegisterLoginClickListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		StatsReporter.getInstance().reportActionType(StatsKeys.actionParam19);
		fragment.getParentActivity().replaceFragment(new LoginFragment(),
				R.id.fragment_layout, 0);
		fragment.closeSelf(0);
	}
}
