/*
 * Posts shop requests without cache: two goods-list queries and one TV-user check.
 */
package com.branelia.network.api;

import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDGoodGroupsResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class ShopApi extends BaseApi{

    public static void checkTvUser(int acount, HttpCallback<GyBaseResponse> httpCallBack) {
        HttpRequestParams params = new HttpRequestParams("checkTvUser_v5");
        // The acount argument is sent under the field name "askid".
        params.put("askid", acount);
        post(params, httpCallBack);
    }

    public static void getShopGoods(HttpCallback<HDGoodGroupsResponse> httpCallBack) {
        // Adds no fields of its own. The request carries only what post adds to the params.
        HttpRequestParams params = new HttpRequestParams("getShopgoods_v5");
        post(params, httpCallBack);
    }

    public static void getShopTvGoods(HttpCallback<HDGoodGroupsResponse> httpCallBack) {
        // Same shape as getShopGoods. Only the command differs, and the reply type is shared.
        HttpRequestParams params = new HttpRequestParams("getShopTvgoods_v5");
        post(params, httpCallBack);
    }
}
