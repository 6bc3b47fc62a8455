/*
 * Three posts without parameters of their own, each delivering its own response type through the
 * callback: the user's sign-in info, a random scene list, and the sign-in advert list.
 */
package com.branelia.network.api;

import com.branelia.network.response.ScenesResponse;
import com.branelia.network.response.SignAdInfoResponse;
import com.branelia.network.response.SignInfoResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class SignRequest extends BaseApi{
	
	public static void getSignInfo(HttpCallback<SignInfoResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getSign_v4");
		post(httpRequest, callback);
	}
	
	public static void	getRandSceneList(HttpCallback<ScenesResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getRandSceneList_v4");
		post(httpRequest, callback);
	}
	
	public static void getSignAdList(HttpCallback<SignAdInfoResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getSignAdList_v4");
		post(httpRequest, callback);
	}

}
