/*
 * Wraps the weike commands: a paged list, a paged list of the user's own items, and saving an
 * order for one lesson with a region. All three post through BaseApi without cache parameters.
 */
package com.branelia.network.api;

import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.WeLessonOrderResponse;
import com.branelia.network.response.WeLseeonResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class WeikeRequest extends BaseApi{
	
	/**
	 * Page values are sent unchecked, as in getMyWeikeList.
	 */
	public static void getWeikeList(int nowPage,int onePageCount,HttpCallback<WeLseeonResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getWeikeList_v4");
		httpRequest.put("nowpage", nowPage);
		httpRequest.put("onepagecount",onePageCount);
		BaseApi.post(httpRequest, callback);
	}

	/**
	 * Province, city and district are sent as separate fields alongside the lesson id.
	 */
	public static void saveWeikeOrderInfo(String lessonId,String province,String city,String district,HttpCallback<GyBaseResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("saveWeikeOrderInfo_v4");
		httpRequest.put("lessonid", lessonId);
		httpRequest.put("province", province);
		httpRequest.put("city",city);
		httpRequest.put("district", district);
		BaseApi.post(httpRequest, callback);
	}
	
	public static void getMyWeikeList(int nowPage,int onePageCount,HttpCallback<WeLessonOrderResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getMyWeikeList_v4");
		httpRequest.put("nowpage", nowPage);
		httpRequest.put("onepagecount", onePageCount);
		BaseApi.post(httpRequest, callback);
	}
}
