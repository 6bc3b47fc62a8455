/*
 * Dismiss listener for the address picker; it keeps the activity but takes no action when the
 * picker closes.
 */
package com.branelia.library;

import com.branelia.widget.pickerview.listener.OnDismissListener;

class AddressPickerDismissListener implements OnDismissListener {

	final WeLessonAddressActivity activity;
	
	AddressPickerDismissListener(WeLessonAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(Object o) {
	}

}
