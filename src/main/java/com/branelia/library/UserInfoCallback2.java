/*
 * HTTP callback for user info; failure only hides the loading indicator. Success updates the
 * current AppState user, binds the user info and rank when children exist, and refreshes the
 * medal.
 */
package com.branelia.library;

import com.branelia.AppState;
import com.branelia.network.response.HDUserResponse;
import com.cyrerex.lib.http.HttpCallback;

class UserInfoCallback2 extends HttpCallback<HDUserResponse> {
	final NewMainActivity activity;
	UserInfoCallback2(NewMainActivity activity){
		this.activity = activity;
	}
	public void onUserLoaded(HDUserResponse res) {
		activity.showLoading(false);
		if(res.isSuccessWithoutToast()){
			AppState.getInstance().getCurrentUser().update(res.user);
			// bindUserInfo and the rank both read the first entry in childrenList.
			if(!res.childrenList.isEmpty()){
				activity.bindUserInfo(res.user);
				activity.militaryRank = res.childrenList.get(0).militaryRankModel;
			}
			// This runs even with no children, using whatever militaryRank the activity already
			// held.
			activity.refreshMedal();
		}
	}
	public void onUserError(HDUserResponse res, Throwable e) {
		activity.showLoading(false);
	}
	public void onFailed(HDUserResponse res,Throwable e) {
		onUserError(res,e);
	}
	public void onSuccess(HDUserResponse res) {
		onUserLoaded(res);
	}
}
