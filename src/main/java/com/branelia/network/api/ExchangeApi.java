/*
 * Posts exchange requests without cache: one reads a page of exchange entries and one submits an
 * exchange of a given count.
 */
package com.branelia.network.api;

import com.branelia.network.response.ConvertGuabiResponse;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class ExchangeApi extends BaseApi{

    public static void getExchangeMoneyList(int page,int pageCount, HttpCallback<ConvertGuabiResponse> httpCallBack) {
        HttpRequestParams params = new HttpRequestParams("getExchangeMoneyList_v4");
        // Paging uses the shared nowpage/onepagecount fields.
        params.put("nowpage", page);
        params.put("onepagecount", pageCount);
        post(params, httpCallBack);
    }

    public static void exchangeMoney(int exchangeCount, HttpCallback<GyBaseResponse> httpCallBack) {
        HttpRequestParams params = new HttpRequestParams("exchangeMoney_v4");
        // The count is sent unchecked as "exchangecount", so zero or negative values reach the
        // server as given.
        params.put("exchangecount", exchangeCount);
        post(params, httpCallBack);
    }

}
