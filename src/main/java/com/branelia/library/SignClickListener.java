/*
 * Click listener that starts SignNewActivity1 from the activity.
 */
package com.branelia.library;

import android.view.View;

class SignClickListener implements android.view.View.OnClickListener {
	final NewMainActivity activity;
	SignClickListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void onClick(View arg0) {
		activity.startActivity(SignNewActivity1.class);
	}
}
