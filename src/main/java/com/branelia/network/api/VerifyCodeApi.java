/*
 * Asks the server to send a verification code through sendVercode_v2. The phone and type strings
 * are sent unchanged, with no check here, and the reply arrives on the callback as a
 * GyBaseResponse.
 */
package com.branelia.network.api;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class VerifyCodeApi extends BaseApi {

    public static void sendVercode(String phone,String type,HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("sendVercode_v2");
        params.put("phone", phone);
        params.put("type", type);
        post(params, callback);
    }
}
