/*
 * Wraps the jigsaw and medal commands: saving or buying pieces, fetching a scene's game list,
 * listing and unlocking medals, and finishing a scene game. Most methods post through BaseApi and
 * answer via callback. getSceneGameData instead builds its own URL and string map, calls HttpUtils
 * directly and returns the parsed response. In debug builds both game-list methods add a status
 * flag taken from the content_show_unpublish preference.
 */
package com.branelia.network.api;

import com.branelia.AppConfig;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.network.response.MyMedalResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;
import com.cyrerex.lib.utils.HttpUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.HashMap;

public class JigsawRequest extends BaseApi{
	
	public static void saveStuJigsaw(long sceneId,int getway,String jigsawcardId,String fId,HttpCallback<GyBaseResponse> cb) {
		HttpRequestParams httpRequest = new HttpRequestParams("saveStuJigsaw_v3");
		httpRequest.put("sceneid", sceneId);
		httpRequest.put("getway", getway);
		httpRequest.put("jigsawcardId", jigsawcardId);
		// fId is sent only when getway is 2; for any other way the argument is ignored.
		if(getway == 2){
			httpRequest.put("fId",fId);
		}
		post(httpRequest, cb);
	}
	
	/**
	 * Direct-return counterpart of getSceneGameList with the same command and fields. User fields
	 * come from addUserParams, and values are turned into strings by hand because the map holds
	 * only strings.
	 */
	public static JigsawGameResponse getSceneGameData(long sceneId) {
		String url = baseUrl+"getSceneGameList_v5";
		HashMap<String,String> params = new HashMap<String,String>();
		BaseApi.addUserParams(params);
		params.put("sceneid", ""+sceneId);
		// status is "1" when the preference is set and "0" otherwise; non-debug builds send no
		// status at all.
		if(AppConfig.isDebug){
			String show = SharedPreferencesUtils.getBoolean("content_show_unpublish",false)?"1":"0";
            params.put("status", show);
        }
		return HttpUtils.getInstance().getData(url, params, JigsawGameResponse.class,true);
	}

	public static void getSceneGameList(long sceneId,HttpCallback<JigsawGameResponse> cb){
		HttpRequestParams httpRequest = new HttpRequestParams("getSceneGameList_v5");
		httpRequest.put("sceneid", sceneId);
		if(AppConfig.isDebug){
			String show = SharedPreferencesUtils.getBoolean("content_show_unpublish",false)?"1":"0";
			httpRequest.put("status", show);
		}
		post(httpRequest, cb);
	}

	/**
	 * Unlike buyScene, the price here is an int, and the jigsaw id travels as jigsawId.
	 */
	public static void buyJigsaw(long sceneId,String jigsawId,int money,HttpCallback<GyBaseResponse> cb){
		HttpRequestParams httpRequest = new HttpRequestParams("buyJigsaw_v3");
		httpRequest.put("sceneid", sceneId);
		httpRequest.put("money", money);
		httpRequest.put("jigsawId", jigsawId);
		post(httpRequest, cb);
	}

	public static void getMedalList(HttpCallback<MyMedalResponse> cb){
		HttpRequestParams httpRequest = new HttpRequestParams("getMedalListByChildrenid_v3");
		post(httpRequest, cb);
	}
	
	/**
	 * The medal id and an int price are the only fields of their own.
	 */
	public static void unlockMedal(String medalId,int money,HttpCallback<GyBaseResponse> cb) {
		HttpRequestParams httpRequest = new HttpRequestParams("unlockMedalByChildrenid_v3");
		httpRequest.put("medalid", medalId);
		httpRequest.put("money", money);
		post(httpRequest, cb);
	}
	
	public static void finishSceneGame(HttpCallback<GyBaseResponse> cb) {
		HttpRequestParams httpRequest = new HttpRequestParams("finishSceneGame_v5");
		post(httpRequest, cb);
	}
}
