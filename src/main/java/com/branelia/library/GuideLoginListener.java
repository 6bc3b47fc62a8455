/*
 * Reacts to a login result posted on ResultCallback. With no current user it calls
 * uploadUserProfile. With a user and true, it posts to AppDataObserver, opens NewMainActivity and
 * finishes the login screen.
 */
package com.branelia.library;

import com.branelia.AppState;
import com.branelia.event.AppDataObserver;
import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;

class GuideLoginListener implements ResultCallback {
	final GuideToLoginActivity activity;
	
	GuideLoginListener(GuideToLoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void notify(Object data) {
		handleResult((Boolean) data);
	}
	
	public void handleResult(Boolean data) {
		// This check comes before the flag, so a null user leads to uploadUserProfile whatever
		// value was posted.
		if (AppState.getInstance().getCurrentUser() == null){
			activity.uploadUserProfile();
		} else if (data){
			EventBus.post(AppDataObserver.class, true);
			activity.startActivity(NewMainActivity.class);
			activity.finish();
		}

	}
}
