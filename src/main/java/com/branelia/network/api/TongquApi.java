/*
 * Posts a paged request for content items and parses the reply as ChildrenFunResponse, without
 * cache.
 */
package com.branelia.network.api;

import com.branelia.network.response.ChildrenFunResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class TongquApi extends BaseApi {

    public static void getTongquContentList(int page, int pageCount,
            HttpCallback<ChildrenFunResponse> httpCallBack) {
        // Paging uses the shared nowpage/onepagecount fields.
        HttpRequestParams params = new HttpRequestParams("getTongquContentList_v4");
        params.put("nowpage", page);
        params.put("onepagecount", pageCount);
        post(params, httpCallBack);
    }

}
