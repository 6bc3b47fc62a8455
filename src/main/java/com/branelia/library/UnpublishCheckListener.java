/*
 * Checkbox listener that saves the new checked state as content_show_unpublish and then reloads
 * the main data.
 */
package com.branelia.library;

import android.widget.CompoundButton;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

class UnpublishCheckListener implements CompoundButton.OnCheckedChangeListener {
	final NewMainActivity activity;
	UnpublishCheckListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		SharedPreferencesUtils.putBoolean("content_show_unpublish",arg1);
		activity.loadMainData();
	}
}
