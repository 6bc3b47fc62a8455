package com.branelia.activity;

import android.view.View;

import com.branelia.utility.KeyboardUtils;

/**
 * City list back button. Hides the keyboard and finishes the activity.
 */
class BackClickListener implements View.OnClickListener {
	final CityListAcitity activity;

	BackClickListener(CityListAcitity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		KeyboardUtils.hideKeyboard(activity);
		activity.finish();
	}
}
