/*
 * Button listener for a DialogUpdateMilitary that dismisses the dialog first. Index 2 does nothing
 * more, 1 loads the medal info, and any other index, such as 0 or 3, opens MedalActivity.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.widget.DialogUpdateMilitary;

class MilitaryDialogClickListener implements android.view.View.OnClickListener {
	final NewMainActivity activity;
	final DialogUpdateMilitary dialog;
	final int index;
	MilitaryDialogClickListener(NewMainActivity activity,DialogUpdateMilitary dialog,int index){
		this.activity = activity;
		this.dialog = dialog;
		this.index = index;
	}
	public void onClick(View v) {
		dialog.dismiss();
		if(index != 2){
			if (index == 1) {
				activity.loadMedalInfo();
			} else {
				MedalActivity.start(activity);
			}
		}
	}
}
