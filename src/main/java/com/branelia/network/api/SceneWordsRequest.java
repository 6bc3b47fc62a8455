/*
 * Fetches a scene's word questions and returns the parsed result directly instead of through a
 * callback. It builds the URL from baseUrl and fills a string map by hand with terminal type, the
 * current user's id and token, the default child's id and the scene id. It then adds common
 * parameters and calls HttpUtils.
 */
package com.branelia.network.api;

import com.branelia.AppConfig;
import com.branelia.AppState;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.response.HDQuestionListResponse;
import com.cyrerex.lib.utils.HttpUtils;

import java.util.HashMap;

public class SceneWordsRequest extends BaseApi{
	
	public static HDQuestionListResponse getSceneWords(long sceneId) {
		String url = baseUrl+"getSceneWords_v3";
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("terminaltype", ""+AppConfig.terminalType);
		HDUserModel user = AppState.getInstance().getCurrentUser();
		// With no current user, userid, token and childrenid are all left out; with a user but no
		// default child, only childrenid is missing.
		if(user != null) {
			params.put("userid", ""+user.userId);
			params.put("token", user.token);
			if(user.getDefaultChildren() != null) {
				params.put("childrenid", ""+user.getDefaultChildren().childrenId);
			}
		}
		params.put("sceneid", ""+sceneId);
		// Common parameters are added last, after the user and scene fields.
		BaseApi.addCommonParams(params,false);
		return HttpUtils.getInstance().getData(url, params, HDQuestionListResponse.class,false);
	}

}
