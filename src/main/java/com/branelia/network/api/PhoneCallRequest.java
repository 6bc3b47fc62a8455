/*
 * Sends two TV-related commands. One posts a call message to a TV user. The other binds a student
 * by a scanned TV user id and is the only one here that uses BaseApi.get rather than post.
 */
package com.branelia.network.api;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class PhoneCallRequest extends BaseApi{
	
	public static void phoneCallTv(long tvuserid, int type,String msg, HttpCallback<GyBaseResponse> callback){
		HttpRequestParams httpRequest = new HttpRequestParams("phoneCallTv_v4");
		// The id is boxed explicitly as a Long before put.
		httpRequest.put("userid",new Long(tvuserid));
		httpRequest.put("type", type);
		// A null message becomes an empty string, so data is always sent.
		if(msg == null){
			msg = "";
		}
		httpRequest.put("data", msg);
		BaseApi.post(httpRequest,callback);
	}
	
	public static void bindStuByScan(String tvUserId,HttpCallback<GyBaseResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("bindStuByScan_v3");
		httpRequest.put("tvuserid",tvUserId);
		BaseApi.get(httpRequest,callback);
	}

}
