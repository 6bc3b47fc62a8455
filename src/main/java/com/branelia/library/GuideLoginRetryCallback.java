/*
 * Handles the reply to a login request from GuideToLoginActivity in the same way as
 * GuideLoginCallback. The loading indicator is hidden first on either outcome. A successful reply
 * gets the entered account and password written onto its user, becomes the current user in
 * AppState, and causes true to be posted to ResultCallback.
 */
package com.branelia.library;

import com.branelia.AppState;
import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

class GuideLoginRetryCallback extends HttpCallback {
	final GuideToLoginActivity activity;
	final String account;
	final String password;

	GuideLoginRetryCallback(GuideToLoginActivity activity, String account, String password) {
		super();
		this.activity = activity;
		this.account = account;
		this.password = password;
	}

	@Override
	public void onSuccess(Object response) {
		handleResponse((HDLoginResponse) response);
	}
	
	@Override
	public void onFailed(Object response, Throwable error) {
		handleError((HDLoginResponse) response, error);
	}
	
    public void handleResponse(HDLoginResponse response) {
		activity.showLoading(false);
		
		// On failure nothing is posted, so no screen change follows.
		if (response.isSuccess()) {
			response.user.loginAccount = account;
			response.user.loginPassword = password;
			AppState.getInstance().switchUser(response.user);
			
            EventBus.post(ResultCallback.class, true);
		}

	}

	/**
	 * Only the loading indicator is reset; the error itself is not shown.
	 */
	public void handleError(HDLoginResponse response, Throwable error) {
		activity.showLoading(false);
	}

}
