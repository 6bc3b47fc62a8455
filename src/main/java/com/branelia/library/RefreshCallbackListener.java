/*
 * Callback that reloads the main data on every notification; the Boolean value is cast but not
 * consulted.
 */
package com.branelia.library;

import com.branelia.event.BooleanCallbackListener;

class RefreshCallbackListener implements BooleanCallbackListener {

	final NewMainActivity activity;
	RefreshCallbackListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void onRefresh(Boolean object) {
		activity.loadMainData();
	}
	public void notify(Object response) {
		onRefresh((Boolean) response);
	}
}
