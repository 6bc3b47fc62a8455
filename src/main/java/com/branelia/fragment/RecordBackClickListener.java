package com.branelia.fragment;

import android.view.View;

/**
 * Back button on the reading record screen closes the fragment.
 */
class RecordBackClickListener implements View.OnClickListener {
	final ReadRecordFragment fragment;

	RecordBackClickListener(ReadRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.closeSelf(0);
	}
}
