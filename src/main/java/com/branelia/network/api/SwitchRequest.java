/*
 * Posts one of two settings, the message switch or the other switch, each as a single status
 * integer sent unchanged, with the outcome in a GyBaseResponse callback.
 */
package com.branelia.network.api;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class SwitchRequest extends BaseApi{
	
	public static void setMessageSwitch(int status,HttpCallback<GyBaseResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("setMessageSwitch_v3");
		httpRequest.put("status", status);
		post(httpRequest, callback);
	}

	public static void setOtherSwitch(int status,HttpCallback<GyBaseResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("setOtherSwitch_v3");
		httpRequest.put("status", status);
		post(httpRequest, callback);
	}
}
