/*
 * Click listener that shows the military dialog with the type returned by the activity's
 * getMedalUpgradeType.
 */
package com.branelia.library;

import android.view.View;

class MilitaryClickListener implements android.view.View.OnClickListener {
	final NewMainActivity activity;
	MilitaryClickListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.showMilitaryDialog(activity.getMedalUpgradeType());
	}
}
