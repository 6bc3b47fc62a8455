/*
 * Hands a tap on the city list's search button to the activity's onSearchCommit.
 */
package com.branelia.activity;

import android.view.View;

/**
 * City list search button.
 */
class SearchClickListener implements View.OnClickListener {
	final CityListAcitity activity;

	SearchClickListener(CityListAcitity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onSearchCommit();
	}
}
