package com.branelia.library;

import com.branelia.AppState;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * The visitor account the server makes becomes both the previous and the current user; the switch
 * tells GuideLoginListener, which opens the main screen.
 */
class TouristModeCallback extends HttpCallback<HDLoginResponse> {
	final GuideToLoginActivity activity;

	TouristModeCallback(GuideToLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HDLoginResponse response) {
		activity.showLoading(false);
		if (response.isSuccess()) {
			AppState.getInstance().setPreviousUser(response.user);
			AppState.getInstance().switchUser(response.user);
			AppState.getInstance().saveAppParams();
		}
	}

	@Override
	public void onFailed(HDLoginResponse response, Throwable error) {
		activity.showLoading(false);
	}
}
