/*
 * HTTP callback for a login request that reloads the main data only when isSuccessWithoutToast
 * holds and the response carries a user; both success and failure hide the loading indicator
 * first.
 */
package com.branelia.library;

import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

class LoginCallback3 extends HttpCallback<HDLoginResponse> {
	final NewMainActivity activity;
	LoginCallback3(NewMainActivity activity){
		this.activity = activity;
	}
	public void onLoginSuccess(HDLoginResponse res) {
		activity.showLoading(false);
		if(res.isSuccessWithoutToast() && res.user != null) {
			activity.loadMainData();
		}
	}
	public void onLoginError(HDLoginResponse res, Throwable e) {
		activity.showLoading(false);
	}
	public void onFailed(HDLoginResponse res,Throwable e) {
		onLoginError(res,e);
	}
	public void onSuccess(HDLoginResponse res) {
		onLoginSuccess(res);
	}
	public boolean showMsgToast() {
		return false;
	};
}
