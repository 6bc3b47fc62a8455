/*
 * Receives the picker's dismiss event and leaves the address fragment untouched.
 */
package com.branelia.fragment;

import com.branelia.widget.pickerview.listener.OnDismissListener;

class DismissListener implements OnDismissListener {
	final ExpressAddressFragment fragment;

	DismissListener(ExpressAddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(Object o) {
	}

}
