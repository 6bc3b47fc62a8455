/*
 * Forwards every click on the attached view to the personal-info fragment's birthday picker.
 */
package com.branelia.fragment;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final PersonalInfoFragment fragment;

	ActionClickListener(PersonalInfoFragment _outer) {
		this.fragment = _outer;
	}

	@Override
	public void onClick(View view) {
		fragment.showBirthdayPicker();
	}
}
