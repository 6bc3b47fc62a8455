/*
 * HTTP callback for sign info that updates the home sign label and image; failure changes nothing,
 * and neither path touches the loading indicator.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.SignInfoResponse;
import com.cyrerex.lib.http.HttpCallback;

class SignInfoCallback2 extends HttpCallback<SignInfoResponse> {
	final NewMainActivity activity;
	SignInfoCallback2(NewMainActivity activity){
		this.activity = activity;
	}
	public void onSignInfo(SignInfoResponse response) {
		if(response.isSuccess()){
			// A hasSign of 0 selects the first label and the sign_sign_new image; any other value
			// selects the second label and home_sign_btn_y.
			activity.homeSignText.setText(response.signInfo.hasSign == 0 ? "签到" : "已签到");
			activity.homeSignImg.setImageResource(response.signInfo.hasSign == 0 ? R.drawable.sign_sign_new : R.drawable.home_sign_btn_y);
		}
	}
	public void onSignInfoError(SignInfoResponse response, Throwable e) {
	}
	public void onFailed(SignInfoResponse res,Throwable e) {
		onSignInfoError(res,e);
	}
	public void onSuccess(SignInfoResponse res) {
		onSignInfo(res);
	}
}
