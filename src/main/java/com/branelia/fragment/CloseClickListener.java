/*
 * Closes the address fragment with a cancelled result when the close control is tapped.
 */
package com.branelia.fragment;

import android.app.Activity;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final ExpressAddressFragment fragment;

	CloseClickListener(ExpressAddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.closeSelf(Activity.RESULT_CANCELED);
	}

}
