/*
 * Posts a province, city and district and parses the reply as a school list, without cache.
 */
package com.branelia.network.api;

import com.branelia.network.response.HDSchoolsResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class SchoolApi extends BaseApi {

    public static void getSchoolListByArea(String province, String city, String district,
                                           HttpCallback<HDSchoolsResponse> httpCallBack) {
        HttpRequestParams params = new HttpRequestParams("getSchoolListByArea_v2");
        // All three area fields are always sent as given. Null or empty values are not filtered.
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        post(params, httpCallBack);
    }
}
