/*
 * Opens an address-detail fragment on click, adding it to the parent activity's fragment_layout
 * container.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.channelmobileteacher.R;

class AddressClickListener implements View.OnClickListener {
	final PersonalInfoFragment fragment;

	AddressClickListener(PersonalInfoFragment _outer) {
		this.fragment = _outer;
	}

	@Override
	public void onClick(View view) {
		// Sets the personal-info fragment as the target fragment with request code 0, so the
		// address fragment can report back to it.
		DetailAddressFragment address = new DetailAddressFragment();
		address.setTargetFragment(fragment, 0);
		fragment.getParentActivity().addFragment(address, R.id.fragment_layout);
	}
}
