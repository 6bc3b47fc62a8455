package com.branelia.fragment;

import android.app.Activity;
import android.view.View;

import com.branelia.utility.KeyboardUtils;

class FeedbackCloseClickListener implements View.OnClickListener {
	final FeedbackFragment fragment;

	FeedbackCloseClickListener(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The soft keyboard is hidden first, then the fragment closes with RESULT_CANCELED.
		KeyboardUtils.hideSoftInput(fragment.getActivity());
		fragment.closeSelf(Activity.RESULT_CANCELED);
	}

}
