/*
 * Covers the moer list: fetching it with caching, a paged keyword search, and adding files to the
 * child's list by one fileids string. Only getMoerList hands cache settings to BaseApi.post.
 */
package com.branelia.network.api;

import com.branelia.network.response.ChildrenSongsResponse;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDSongGroupResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class MoerRequest extends BaseApi{
	
	public static void getMoerList(HttpCallback<HDSongGroupResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getMoerList_v3");
		// The cache key comes from getCacheTag(false), and the second flag to buildCacheParams is
		// true, as for single-item fetches in SongSheetRequest.
		post(httpRequest, callback, buildCacheParams(httpRequest.getCacheTag(false),true));
	}
	
	public static void searchMoerList(String keyword,int nowPage,int onePageCount,HttpCallback<ChildrenSongsResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getSearchMoerList_v3");
		httpRequest.put("keyword", keyword);
		httpRequest.put("nowpage", nowPage);
		httpRequest.put("onepagecount", onePageCount);
		post(httpRequest, callback);
	}
	
	/**
	 * fileids is one string carrying all ids; its format is left to the caller.
	 */
	public static void addChildrenMoer(String fileids,HttpCallback<GyBaseResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("addChildrenMoer_v3");
		httpRequest.put("fileids", fileids);
		post(httpRequest, callback);
	}

}
