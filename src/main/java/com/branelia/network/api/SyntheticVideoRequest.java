/*
 * Asks the server to build a share video for a scene and lesson with a score, posting through
 * BaseApi and returning a ShareVideoResponse.
 */
package com.branelia.network.api;

import com.branelia.network.response.ShareVideoResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class SyntheticVideoRequest extends BaseApi{
	
	public static void syntheticVideo(long sceneid,String lessonid,double score,HttpCallback<ShareVideoResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("syntheticVideo_v4");
		httpRequest.put("sceneid", sceneid);
		httpRequest.put("lessonid",lessonid);
		// The score is boxed as a Double before put.
		httpRequest.put("score", Double.valueOf(score));
		BaseApi.post(httpRequest, callback);
	}

}
