/*
 * Event listener that reloads the main data at once when its activity is the current one, and
 * otherwise only sets needReloadUser on the activity.
 */
package com.branelia.library;

import com.branelia.event.BooleanEventListener;
import com.branelia.utility.ActivityTracker;

class RefreshEventListener implements BooleanEventListener {

	final NewMainActivity activity;
	RefreshEventListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void onNotifyRefresh(Boolean response) {
		if (activity == ActivityTracker.getInstance().getCurrentActivity()) {
			activity.loadMainData();
		} else {
			activity.needReloadUser = true;
		}
	}
	public void notify(Object response) {
		onNotifyRefresh((Boolean) response);
	}
}
