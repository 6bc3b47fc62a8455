/*
 * Shows a bind-phone dialog on click. Its BandPhoneCallbackImpl hides the bind button when binding
 * completes.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.widget.BandPhoneDialog;

class BandPhoneClickListener implements View.OnClickListener {
	final PersonalInfoFragment fragment;

	BandPhoneClickListener(PersonalInfoFragment _outer) {
		this.fragment = _outer;
	}

	@Override
	public void onClick(View view) {
		// The dialog is built on the fragment's activity, so the fragment must be attached when
		// the click happens.
		BandPhoneDialog bandPhoneDialog = new BandPhoneDialog(fragment.getActivity(), new BandPhoneCallbackImpl(this));
		bandPhoneDialog.show();
	}
}
