/*
 * Closes the report fragment on tap by calling its closeSelf with 0.
 */
package com.branelia.fragment;

import android.view.View;

class LearnWeekBackClickListener implements View.OnClickListener {
	final LearnWeekFragment fragment;

	LearnWeekBackClickListener(LearnWeekFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.closeSelf(0);
	}
}
