/*
 * Click handler that hides the soft keyboard first and then asks the address activity to load
 * location data through loadLocation.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.utility.KeyboardUtils;

class AddressConfirmListener implements View.OnClickListener {

	final WeLessonAddressActivity activity;
	
	AddressConfirmListener(WeLessonAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		KeyboardUtils.hideKeyboard(activity);
		activity.loadLocation();
	}

}
