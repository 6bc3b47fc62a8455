package com.branelia.fragment;

import android.view.View;

import com.branelia.library.LearnWeekRankActivity;

/**
 * The title bar's rank button: the growth ranking without a day ("0000" sends none).
 */
class LearnWeekRankClickListener implements View.OnClickListener {
	final LearnWeekFragment fragment;

	LearnWeekRankClickListener(LearnWeekFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		LearnWeekRankActivity.start(fragment.getActivity(), "0000");
	}
}
