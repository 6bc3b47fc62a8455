/*
 * Posts the announcement command with no parameters of its own and hands the parsed
 * AnnounceResponse to the callback.
 */
package com.branelia.network.api;

import com.branelia.network.response.AnnounceResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class AnnouncementRequest extends BaseApi{
	
	public static void getAnnouncementInfo(HttpCallback<AnnounceResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getAnnouncementInfo_v5");
		post(httpRequest, callback);
	}

}
