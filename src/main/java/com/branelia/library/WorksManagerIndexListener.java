/*
 * Tab listener that passes the selected tab position straight to the works manager activity's
 * selectTab method.
 */
package com.branelia.library;

import com.branelia.adapter.OnTabSelectedListener;

class WorksManagerIndexListener implements OnTabSelectedListener {

	final WorksManagerActivity activity;
	
	WorksManagerIndexListener(WorksManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTabSelected(int position) {
		activity.selectTab(position);
	}

}
