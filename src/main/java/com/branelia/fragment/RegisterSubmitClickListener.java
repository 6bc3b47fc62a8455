/*
 * Submit button on the register screen, which passes the tap straight to RegisterFragment.submit.
 */
package com.branelia.fragment;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {
	final RegisterFragment fragment;

	RegisterSubmitClickListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.submit();
	}
}
