/*
 * Forwards a tap on the confirm control to the address fragment, which submits the entered
 * address.
 */
package com.branelia.fragment;

import android.view.View;

class AddressConfirmClickListener implements View.OnClickListener {
	final ExpressAddressFragment fragment;

	AddressConfirmClickListener(ExpressAddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.submitAddress();
	}

}
