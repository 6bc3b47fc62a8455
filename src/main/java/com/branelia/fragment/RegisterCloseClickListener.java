/*
 * Close button on the register screen: hides the soft keyboard for the fragment's activity, then
 * closes the fragment with closeSelf(0).
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.utility.KeyboardUtils;

class RegisterCloseClickListener implements View.OnClickListener {
	final RegisterFragment fragment;

	RegisterCloseClickListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		KeyboardUtils.hideSoftInput(fragment.getActivity());
		fragment.closeSelf(0);
	}
}
