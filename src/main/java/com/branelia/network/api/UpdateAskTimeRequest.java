/*
 * Posts the updateStuAskTime command with no parameters of its own and reports the result through
 * a GyBaseResponse callback.
 */
package com.branelia.network.api;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class UpdateAskTimeRequest extends BaseApi{
	
	public static void updateAskTime(HttpCallback<GyBaseResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("updateStuAskTime_v4");
		post(httpRequest, callback);
	}

}
