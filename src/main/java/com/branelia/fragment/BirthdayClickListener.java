/*
 * Tap handler on the birthday field that opens the ChildrenInfoFragment date picker.
 */
package com.branelia.fragment;

import android.view.View;

class BirthdayClickListener implements View.OnClickListener {
	final ChildrenInfoFragment fragment;

	BirthdayClickListener(ChildrenInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showDatePicker();
	}
}
