/*
 * Stores the user returned by the follow-up user-info request that LoginCallback3 starts. It saves
 * the user both on the personal-info fragment and in the app's current user.
 */
package com.branelia.fragment;

import com.branelia.AppState;
import com.branelia.network.response.HDUserResponse;
import com.cyrerex.lib.http.HttpCallback;

class UserInfoCallback extends HttpCallback {
	final LoginCallback3 owner;

	UserInfoCallback(LoginCallback3 owner) {
		this.owner = owner;
	}

	public void onUserSuccess(HDUserResponse paramBaseResponse) {
		// An unsuccessful response changes nothing. Failures are ignored entirely, leaving the
		// earlier userInfo in place.
		if (paramBaseResponse.isSuccess()) {
			owner.fragment.userInfo = paramBaseResponse.user;
			AppState.getInstance().getCurrentUser().update(paramBaseResponse.user);
		}
	}

	public void onUserFailure(HDUserResponse paramBaseResponse, Throwable throwable) {
	}

	@Override
	public void onFailed(Object o, Throwable e) {
		onUserFailure((HDUserResponse) o, e);
	}

	@Override
	public void onSuccess(Object o) {
		onUserSuccess((HDUserResponse) o);
	}
}
