/*
 * Click listener that toggles the menu: a menu wider than zero counts as open and is closed,
 * otherwise it is opened, and the new state is saved as home_add.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class HomeAddToggleListener implements android.view.View.OnClickListener {
	final NewMainActivity activity;
	HomeAddToggleListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		StatsReporter.getInstance().reportActionType(StatsKeys.actionParam97);
		if (activity.menuLayout.getWidth() > 0) {
			activity.toggleMenu(false);
			SharedPreferencesUtils.putBoolean("home_add", false);
		} else {
			activity.toggleMenu(true);
			SharedPreferencesUtils.putBoolean("home_add", true);
		}
	}
}
