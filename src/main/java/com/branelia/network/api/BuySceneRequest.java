/*
 * Posts a purchase of one scene by id, with the price passed through unchanged as a string, and
 * reports the outcome through a GyBaseResponse callback.
 */
package com.branelia.network.api;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class BuySceneRequest extends BaseApi{
	
	public static void buyScene(long sceneid,String money,HttpCallback<GyBaseResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("buySceneById_v3");
		httpRequest.put("sceneid", sceneid);
		httpRequest.put("money",money);
		post(httpRequest, callback);
	}

}
