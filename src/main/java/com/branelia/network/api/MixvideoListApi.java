/*
 * Posts a paged request for dubbing works and a delete request for one work, both without cache.
 */
package com.branelia.network.api;

import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.WorksResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class MixvideoListApi extends BaseApi{

    public static void getMixvideoList(int page, int pageCount, HttpCallback<WorksResponse> httpCallBack) {
        // Same command as MixvideoApi.getMixvideoListByChild, but with no tochildrenid, so only
        // paging fields are added here.
        HttpRequestParams params = new HttpRequestParams("getMixvidelListByChildrenid_v3");
        params.put("nowpage", page);
        params.put("onepagecount", pageCount);
        post(params, httpCallBack);
    }

    public static void deleteMixvideo(String mixvideoId, HttpCallback<GyBaseResponse> httpCallBack) {
        HttpRequestParams params = new HttpRequestParams("delMixvideoById_v3");
        // Sends the id under lowercase "mixvideoid", not the camelCase "mixvideoId" that
        // MixvideoApi uses.
        params.put("mixvideoid", mixvideoId);
        post(params, httpCallBack);
    }

}
