/*
 * Moves the guide pager to the page position fixed at construction when its view is tapped.
 */
package com.branelia.library;

import android.view.View;

class GuidePageClickListener implements View.OnClickListener {
	final GuideActivity activity;
	final int position;
	GuidePageClickListener(GuideActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(position);
	}
}
