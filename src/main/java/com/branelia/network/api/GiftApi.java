/*
 * Posts a gift-exchange code and parses the reply as GiftExchangeResponse.
 */
package com.branelia.network.api;

import com.branelia.network.response.GiftExchangeResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class GiftApi extends BaseApi{

    public static void exchangeGift(String exchangeCode, HttpCallback<GiftExchangeResponse> httpCallBack) {
        HttpRequestParams params = new HttpRequestParams("exchangeGift_v3");
        // The code is sent as "code" exactly as given, with no trimming or empty check.
        params.put("code", exchangeCode);
        post(params, httpCallBack);
    }
}
