/*
 * HTTP callback for the login request. Success switches AppState to the returned user, saves the
 * app params and reloads the main data. An unsuccessful result or a failure shows the
 * not-logged-in notice, and requestingChildLevel is cleared in both handlers.
 */
package com.branelia.library;

import com.branelia.AppState;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

class HDLoginCallback extends HttpCallback<HDLoginResponse> {
	final NewMainActivity activity;
	HDLoginCallback(NewMainActivity activity){
		this.activity = activity;
	}
	public void onHdLogin(HDLoginResponse res) {
		activity.requestingChildLevel = false;
		// stays true until loadMainData takes over the loading indicator
		boolean error = true;
		try{
			if (res.isSuccess()) {
				AppState.getInstance().setPreviousUser(res.user);
				AppState.getInstance().switchUser(res.user);
				AppState.getInstance().saveAppParams();
				error = false;
				activity.loadMainData();
			}else{
				activity.showNotLoginNotify();
			}
		}finally{
			// This runs even if the AppState calls throw, so the indicator is hidden unless
			// loadMainData has been reached.
			if(error){
				activity.showLoading(false);
			}
		}
	}
	public void onHdLoginError(HDLoginResponse res, Throwable e) {
		activity.showLoading(false);
		activity.requestingChildLevel = false;
		activity.showNotLoginNotify();
	}
	public void onFailed(HDLoginResponse res,Throwable e) {
		onHdLoginError(res,e);
	}
	public void onSuccess(HDLoginResponse res) {
		onHdLogin(res);
	}
}
