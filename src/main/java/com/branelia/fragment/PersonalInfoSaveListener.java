/*
 * On one click, saves the personal-info form, hides the soft keyboard and closes the fragment.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.utility.KeyboardUtils;

class PersonalInfoSaveListener implements View.OnClickListener {
	final PersonalInfoFragment fragment;

	PersonalInfoSaveListener(PersonalInfoFragment _outer) {
		this.fragment = _outer;
	}

	@Override
	public void onClick(View view) {
		// saveInfo is called before closeSelf, so it runs while the fragment is still open.
		fragment.saveInfo();
		KeyboardUtils.hideSoftInput(fragment.getActivity());
		fragment.closeSelf(0);
	}
}
