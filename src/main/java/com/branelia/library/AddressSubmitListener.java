/*
 * Click handler that forwards taps on the submit control to the address activity's submit method.
 */
package com.branelia.library;

import android.view.View;

class AddressSubmitListener implements View.OnClickListener {

	final WeLessonAddressActivity activity;
	
	AddressSubmitListener(WeLessonAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.submit();
	}

}
