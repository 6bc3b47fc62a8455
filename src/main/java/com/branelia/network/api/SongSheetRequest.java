/*
 * Wraps the song sheet, song, caption and radio commands. Callback methods post through BaseApi,
 * and several pass buildCacheParams with a key made from the command name plus an id or page. Its
 * second flag is true for single-item fetches and for page 1 of paged lists. getSheetSongData and
 * getSongCaptionData return results directly: they build the URL and string map themselves, add
 * user fields and call HttpUtils.
 */
package com.branelia.network.api;

import com.branelia.AppConfig;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HotWorkResponse;
import com.branelia.network.response.MooerRadioListResponse;
import com.branelia.network.response.MooerRadioMusicListResponse;
import com.branelia.network.response.MooerSheepGroupListResponse;
import com.branelia.network.response.MooerSheepListResponse;
import com.branelia.network.response.MooerSongCaptionListResponse;
import com.branelia.network.response.MooerSongListResponse;
import com.branelia.network.response.MooreCodeResponse;
import com.branelia.network.response.MooreRadioResponse;
import com.branelia.network.response.MusicResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;
import com.cyrerex.lib.utils.HttpUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.HashMap;

public class SongSheetRequest extends BaseApi{
	
	public static void getSongSheetList(int nowPage,int onePageCount,HttpCallback<MooerSheepGroupListResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getSongSheetList_v4");
		httpRequest.put("nowpage", nowPage);
		httpRequest.put("onepagecount", onePageCount);
        // In debug builds with the unpublished-content preference on, the request is replaced by
        // getAllSongSheetList_v4 with page 1 and onepagecount 1000, dropping the caller's page
        // arguments.
        if(AppConfig.isDebug && SharedPreferencesUtils.getBoolean("content_show_unpublish",false)){
            httpRequest = new HttpRequestParams("getAllSongSheetList_v4");
            httpRequest.put("nowpage", 1);
            httpRequest.put("onepagecount", 1000);
        }
        // The key is the command name alone, with no page number, so all pages share one key. The
        // flag still reads the caller's nowPage after any debug swap: for nowPage 3 the key is
        // getSongSheetList_v4 and the flag is false.
        post(httpRequest, callback, buildCacheParams(httpRequest.getCommand(),nowPage == 1));
	}
	

	
	public static void getSheetSongList(String sheetid,HttpCallback<MooerSongListResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getSheetSongList_v4");
		httpRequest.put("sheetid", sheetid);
		// For sheet "12" the key is "getSheetSongList_v412", so each sheet has its own cache
		// entry.
		post(httpRequest, callback, buildCacheParams(httpRequest.getCommand()+sheetid,true));
	}
	
	/**
	 * getSongCaptions and getSongCaptionList send the same command, field and cache key, so either
	 * gives the same request.
	 */
	public static void getSongCaptions(String songid,HttpCallback<MooerSongCaptionListResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getSongZimuList_v4");
		httpRequest.put("songid",songid);
		post(httpRequest, callback,buildCacheParams(httpRequest.getCommand()+songid,true));
	}
	
	public static void getChildrenSongSheetList(int nowPage,int onePageCount,HttpCallback<MooerSheepListResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getChildrenSongSheetList_v4");
		httpRequest.put("nowpage", nowPage);
		httpRequest.put("onepagecount", onePageCount);
		// Unlike getSongSheetList, the page is part of the key: page 2 uses
		// "getChildrenSongSheetList_v42" with the flag false.
		post(httpRequest, callback, buildCacheParams(httpRequest.getCommand()+nowPage,nowPage==1));
	}
	
	/**
	 * Keyword searches, sheet edits, purchases and the paged radio list are posted without cache
	 * parameters.
	 */
	public static void getSearchSongSheetList(String keyword,int nowPage,int onePageCount,HttpCallback<MooerSheepListResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getSearchSongSheetList_v4");
		httpRequest.put("keyword", keyword);
		httpRequest.put("nowpage", nowPage);
		httpRequest.put("onepagecount", onePageCount);
		BaseApi.post(httpRequest, callback);
	}
	
	public static void getSongCaptionList(String songId,HttpCallback<MooerSongCaptionListResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getSongZimuList_v4");
		httpRequest.put("songid", songId);
		post(httpRequest, callback, buildCacheParams(httpRequest.getCommand() + songId,true));
	}
	
	public static void getSearchSongList(String keyword,int nowPage,int onePageCount,HttpCallback<MooerSongListResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getSearchSongList_v4");
		httpRequest.put("keyword", keyword);
		httpRequest.put("nowpage", nowPage);
		httpRequest.put("onepagecount", onePageCount);
		BaseApi.post(httpRequest, callback);
	}
	
	/**
	 * sheetids is one string carrying the ids; its format is left to the caller, as in
	 * removeChildrenSheet.
	 */
	public static void addChildrenSheet(String sheetids,HttpCallback<GyBaseResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("addChildrenSheet_v4");
		httpRequest.put("sheetids", sheetids);
		BaseApi.post(httpRequest, callback);
	}
	
	public static void removeChildrenSheet(String sheetids,HttpCallback<GyBaseResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("removeChildrenSheet_v4");
		httpRequest.put("sheetids", sheetids);
		BaseApi.post(httpRequest, callback);
	}
	
	public static void getSongHotwordList(int nowPage,int onePageCount,HttpCallback<HotWorkResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getSongHotwordList_v4");
		httpRequest.put("nowpage", nowPage);
		httpRequest.put("onepagecount", onePageCount);
		post(httpRequest, callback);
	}
	
	/**
	 * getRadioList sends getRadioList_v4 with caching, while getRadioPage sends the separate
	 * getRadoiList_v4 command with paging and no cache.
	 */
	public static void getRadioList(HttpCallback<MooerRadioListResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getRadioList_v4");
		post(httpRequest, callback,buildCacheParams(httpRequest.getCommand(),true));
	}
	
	/**
	 * The argument named radiokindid is sent under the field radoiid.
	 */
	public static void buyRadioByMoney(String radiokindid,int money,HttpCallback<GyBaseResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("buyRadoiByMoney_v4");
		httpRequest.put("radoiid", radiokindid);
		httpRequest.put("money", money);
		post(httpRequest, callback);
	}

	/**
	 * Sends getRadoiMusicList_v4 with radoiid and returns MusicResponse; getRadioMusicList instead
	 * sends getRadioMusicList_v4 with radioid and a per-radio cache key.
	 */
	public static void getRadioMusicById(String radoiid,HttpCallback<MusicResponse> callback){
		HttpRequestParams httpRequest = new HttpRequestParams("getRadoiMusicList_v4");
		httpRequest.put("radoiid", radoiid);
		post(httpRequest, callback);
	}
	
	public static void getRadioMusicList(String radioid,HttpCallback<MooerRadioMusicListResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getRadioMusicList_v4");
		httpRequest.put("radioid", radioid);
		post(httpRequest, callback,buildCacheParams(httpRequest.getCommand()+radioid,true));
	}
	
	/**
	 * Purchase by code; its result type MooreCodeResponse differs from the money purchase's
	 * GyBaseResponse.
	 */
	public static void buyRadioByCode(String code,HttpCallback<MooreCodeResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("buyRadoiByCode_v4");
		httpRequest.put("code", code);
		post(httpRequest, callback);
	}
	
	public static void getRadioPage(int nowPage,int onePageCount,HttpCallback<MooreRadioResponse> callback){
		HttpRequestParams httpRequest = new HttpRequestParams("getRadoiList_v4");
		httpRequest.put("nowpage", nowPage);
		httpRequest.put("onepagecount", onePageCount);
		post(httpRequest, callback);
	}
	
	/**
	 * Same command and field as getSheetSongList, but with no cache, user fields from
	 * addUserParams, and the result returned directly.
	 */
	public static MooerSongListResponse getSheetSongData(String sheetId) {
		String url = baseUrl + "getSheetSongList_v4";
		HashMap<String, String> params = new HashMap<String, String>();
		BaseApi.addUserParams(params);	
		params.put("sheetid", sheetId);
		return HttpUtils.getInstance().getData(url, params, MooerSongListResponse.class,true);
	}

	/**
	 * Same pattern as getSheetSongData, for the caption command keyed by songid.
	 */
	public static MooerSongCaptionListResponse getSongCaptionData(String songId) {
		String url = baseUrl + "getSongZimuList_v4";
		HashMap<String, String> params = new HashMap<String, String>();
		BaseApi.addUserParams(params);	
		params.put("songid", songId);
		return HttpUtils.getInstance().getData(url, params, MooerSongCaptionListResponse.class,true);
	}
}
