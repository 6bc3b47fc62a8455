/*
 * Handles the login response for the parent-mode activity. Both outcomes hide the loading
 * indicator and clear classLevelRequested. On success, the returned user becomes both the previous
 * and the current user and app params are saved. The avatar is then rebound, plus the first
 * child's info when the response lists any children.
 */
package com.branelia.library;

import com.branelia.AppState;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

class ParentModeLoginCallback extends HttpCallback {
	final ParentModeActivity activity;

	ParentModeLoginCallback(ParentModeActivity activity) {
		this.activity = activity;
	}

	public void handleLogin(HDLoginResponse response) {
		activity.showLoading(false);
		activity.classLevelRequested = false;
		if (response.isSuccess()) {
			AppState.getInstance().setPreviousUser(response.user);
			AppState.getInstance().switchUser(response.user);
			AppState.getInstance().saveAppParams();
			activity.userModel = response.user;
			activity.bindAvatar(activity.userModel);
			if (response.childrenList != null && response.childrenList.size() > 0) {
				activity.bindChildrenInfo(response.childrenList.get(0));
			}
		}
	}

	public void handleLoginError(HDLoginResponse response, Throwable e) {
		activity.showLoading(false);
		activity.classLevelRequested = false;
	}

	@Override
	public void onSuccess(Object obj) {
		HDLoginResponse response = (HDLoginResponse) obj;
		handleLogin(response);
	}

	@Override
	public void onFailed(Object obj, Throwable e) {
		HDLoginResponse response = (HDLoginResponse) obj;
		handleLoginError(response, e);
	}
}
