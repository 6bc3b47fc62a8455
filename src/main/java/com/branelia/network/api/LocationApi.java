/*
 * Requests the location list with caching turned on, stored under the cache name "stu_location".
 */
package com.branelia.network.api;

import com.branelia.network.response.HDLocationResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class LocationApi extends BaseApi {

    public static void getLocationList(HttpCallback<HDLocationResponse> httpCallBack) {
        HttpRequestParams params = new HttpRequestParams("primaryenglish/peLocation/peLocationList_v2.2");
        // Uses buildCacheParams("location", true), so BaseApi.loadCachedJson("location") or
        // parseResponse("location", ...) reads back the same entry.
        postWithCache(params, httpCallBack, buildCacheParams("location", true));
    }


}
