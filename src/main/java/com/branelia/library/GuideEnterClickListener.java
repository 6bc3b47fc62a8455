/*
 * Leaves the guide on a tap: opens NewMainActivity, then finishes the guide so back does not
 * return to it.
 */
package com.branelia.library;

import android.view.View;

class GuideEnterClickListener implements View.OnClickListener {
	final GuideActivity activity;
	GuideEnterClickListener(GuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(NewMainActivity.class);
		activity.finish();
	}
}
