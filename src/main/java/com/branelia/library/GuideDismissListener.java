/*
 * Click listener that saves main_show_guide as false in shared preferences and hides the main
 * guide image.
 */
package com.branelia.library;

import android.view.View;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

class GuideDismissListener implements android.view.View.OnClickListener {
	final NewMainActivity activity;
	GuideDismissListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		SharedPreferencesUtils.putBoolean("main_show_guide", false);
		activity.mainGuideImg.setVisibility(View.GONE);
	}
}
