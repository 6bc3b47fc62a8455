/*
 * Click listener that simply finishes the district list activity it was created with.
 */
package com.branelia.activity;

import android.view.View;

class DistrictCloseListener implements View.OnClickListener {
	final DistrictListAcitity activity;
	
	DistrictCloseListener(DistrictListAcitity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
