/*
 * Click listener that opens MooreHomeActivity from the activity through its static start method.
 */
package com.branelia.library;

import android.view.View;

class MooreHomeClickListener2 implements android.view.View.OnClickListener {
	final NewMainActivity activity;
	MooreHomeClickListener2(NewMainActivity activity){
		this.activity = activity;
	}
	public void onClick(View v){
		MooreHomeActivity.start(activity);
	}
}
