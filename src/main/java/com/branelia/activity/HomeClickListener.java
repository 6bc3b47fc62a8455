package com.branelia.activity;

import android.view.View;

/**
 * Scanner title bar home button: closes the scanner, back to the screen that opened it.
 */
class HomeClickListener implements View.OnClickListener {
	final GyCaptureFragment fragment;

	HomeClickListener(GyCaptureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
