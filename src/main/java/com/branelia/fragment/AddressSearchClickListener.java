/*
 * Handles a tap on the address search control by hiding the soft keyboard, focusing the address
 * box and opening the fragment's address picker.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.utility.KeyboardUtils;

class AddressSearchClickListener implements View.OnClickListener {
	final ExpressAddressFragment fragment;

	AddressSearchClickListener(ExpressAddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		KeyboardUtils.hideSoftInput(fragment.getActivity());
		fragment.addressEdit.requestFocus();
		// Puts the cursor after the last character of the current text.
		fragment.addressEdit.setSelection(fragment.addressEdit.getText().toString().length());
		fragment.showAddressPicker();
	}
}
