/*
 * Click handler that closes the address screen by calling finish on the activity it was built
 * with.
 */
package com.branelia.library;

import android.view.View;

class AddressCloseListener implements View.OnClickListener {

	final WeLessonAddressActivity activity;
	
	AddressCloseListener(WeLessonAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
