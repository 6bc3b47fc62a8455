/*
 * On click, asks the hosting activity to show its logout dialog and then hides the soft keyboard.
 * The cast fails unless the fragment sits in a ParentModeActivity.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ParentModeActivity;
import com.branelia.utility.KeyboardUtils;

class ParentModeClickListener implements View.OnClickListener {
	final PersonalInfoFragment fragment;

	ParentModeClickListener(PersonalInfoFragment _outer) {
		this.fragment = _outer;
	}

	@Override
	public void onClick(View view) {
		((ParentModeActivity) fragment.getActivity()).showLogoutDialog();
		KeyboardUtils.hideSoftInput(fragment.getActivity());
	}
}
