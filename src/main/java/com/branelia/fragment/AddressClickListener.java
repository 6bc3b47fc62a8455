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
		// Each click adds a new DetailAddressFragment into fragment_layout.
		fragment.getParentActivity().addFragment(new DetailAddressFragment(), R.id.fragment_layout);
	}
}
