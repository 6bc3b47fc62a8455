/*
 * Starts or checks a guest session. touristMode sends a class level and a sex string, and
 * touristCheck sends no fields of its own. Both parse the reply as HDLoginResponse.
 */
package com.branelia.network.api;

import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class TouristApi extends BaseApi {
    //游客登录
    public static void touristMode(int classlevel,String sex,HttpCallback<HDLoginResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("touristMode_v3");
        params.put("classlevel", classlevel);
        params.put("sex", sex);
        post(params,callback);
    }

    public static void touristCheck(HttpCallback<HDLoginResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("touristCheck_v2");
        post(params,callback);
    }
}
