/*
 * Callback that reloads the rank info at once when its activity is the current one, and otherwise
 * only sets needReloadRank on the activity.
 */
package com.branelia.library;

import com.branelia.event.ResultCallback;
import com.branelia.utility.ActivityTracker;

class RefreshRequestListener implements ResultCallback {
	final NewMainActivity activity;
	RefreshRequestListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void onRefreshRequested(Boolean response) {
		if (activity == ActivityTracker.getInstance().getCurrentActivity()) {
			activity.loadRankInfo();
		} else {
			activity.needReloadRank = true;
		}
	}
	public void notify(Object response) {
		onRefreshRequested((Boolean) response);
	}
}
