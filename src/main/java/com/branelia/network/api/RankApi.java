/*
 * Requests rank lists. The paged list goes through postWithCache with a cache key built from the
 * command and type, while last week's list is posted without caching.
 */
package com.branelia.network.api;

import com.branelia.network.response.HDRankResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class RankApi extends BaseApi {
    public static void getRankList(int type, int page, int pageSize, HttpCallback<HDRankResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getRankList_v5");
        params.put("type", type);
        params.put("nowpage", page);
        params.put("onepagecount", pageSize);
        // With type 2 the key is "getRankList_v5_2", so each type has its own entry; the second
        // argument is true only for page 1.
        postWithCache(params, callback, buildCacheParams(params.getCommand() + "_" + type, page == 1));
    }

    public static void getLastWeekRankList(int type, HttpCallback<HDRankResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getLastWeekRankList_v3");
        params.put("type", type);
        post(params, callback);
    }
}
