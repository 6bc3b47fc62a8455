/*
 * Sends the bindLogin_v3 command in two forms, both posted through BaseApi with an HDLoginResponse
 * callback. bindLogin picks phone credentials or openid and token by bind type and attaches the
 * previous user's id. bindLoginByPhone is a phone-only shortcut that sends no userid.
 */
package com.branelia.network.api;

import com.branelia.AppState;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class BindLoginRequest extends BaseApi{
	
	public static void bindLogin(int bindType,String phone,String vercode,String password,String openid,String access_token,HttpCallback<HDLoginResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("bindLogin_v3");
		httpRequest.put("bindtype", bindType);
		// Only bind type 1 sends phone, vercode and password; every other value sends openid and
		// access_token instead, so the unused arguments may be null.
		if(bindType == 1) {
			httpRequest.put("phone", phone);
			httpRequest.put("vercode", vercode);
			httpRequest.put("password", password);
		} else {
			httpRequest.put("openid", openid);
			httpRequest.put("access_token", access_token);
		}
		// The previous user, not the current one, supplies userid; with none recorded an empty
		// string is sent so the field is still present.
		HDUserModel user = AppState.getInstance().getPreviousUser();
		if(user != null) {
			httpRequest.put("userid", user.userId);
		} else {
			httpRequest.put("userid", "");
		}
		BaseApi.post(httpRequest, callback);
	}
	
	/**
	 * Always uses bind type 1 and, unlike bindLogin with type 1, omits userid.
	 */
	public static void bindLoginByPhone(String phone,String vercode,String password,HttpCallback<HDLoginResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("bindLogin_v3");
		httpRequest.put("bindtype", 1);
		httpRequest.put("phone", phone);
		httpRequest.put("vercode", vercode);
		httpRequest.put("password", password);
		BaseApi.post(httpRequest, callback);
	}

}
