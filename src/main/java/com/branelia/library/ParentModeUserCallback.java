/*
 * Handles the refreshed user response for the parent-mode activity, and either outcome hides the
 * loading indicator. On success, the current user is updated and the avatar rebound. When the
 * response lists children, the info shown is the app state's default child, while the military
 * rank comes from the first listed child.
 */
package com.branelia.library;

import com.branelia.AppState;
import com.branelia.network.response.HDUserResponse;
import com.cyrerex.lib.http.HttpCallback;

class ParentModeUserCallback extends HttpCallback {
	final ParentModeActivity activity;

	ParentModeUserCallback(ParentModeActivity activity) {
		this.activity = activity;
	}

	public void handleUser(HDUserResponse response) {
		activity.showLoading(false);
		// On success childrenList must be non-null, since isEmpty is called on it directly.
		if (response.isSuccessWithoutToast()) {
			AppState.getInstance().getCurrentUser().update(response.user);
			activity.userModel = response.user;
			activity.bindAvatar(activity.userModel);
			// When the response carries at least one child, the default child and the first
			// child's rank are shown.
			if (!response.childrenList.isEmpty()) {
				activity.bindChildrenInfo(AppState.getInstance().getCurrentUser().getDefaultChildren());
				activity.rankModel = response.childrenList.get(0).militaryRankModel;
				activity.bindMilitaryRank();
			}
		}
	}

	public void handleUserError(HDUserResponse response, Throwable e) {
		activity.showLoading(false);
	}

	@Override
	public void onSuccess(Object obj) {
		HDUserResponse response = (HDUserResponse) obj;
		handleUser(response);
	}

	@Override
	public void onFailed(Object obj, Throwable e) {
		HDUserResponse response = (HDUserResponse) obj;
		handleUserError(response, e);
	}
}
