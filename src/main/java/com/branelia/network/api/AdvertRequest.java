/*
 * Two thin wrappers that each build a command-named parameter set and post it through BaseApi,
 * handing the parsed response to the caller's callback.
 */
package com.branelia.network.api;

import com.branelia.network.response.AdvertListResponse;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class AdvertRequest extends BaseApi{
	
	public static void getAdvertList(int type,HttpCallback<AdvertListResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getAdpageHuiben_v4");
		httpRequest.put("type", type);
		// terminaltype is fixed at 100 for every advert list request.
		httpRequest.put("terminaltype", 100);
		post(httpRequest, callback);
	}
	
	public static void saveWishStory(long sceneId,HttpCallback<GyBaseResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("saveWishStory_v4");
		httpRequest.put("sceneid", sceneId);
		post(httpRequest, callback);
	}

}
