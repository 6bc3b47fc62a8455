/*
 * Loads user information. refreshUserInfo is blocking: it builds its map with addCommonParams and,
 * when the parsed reply asks for a new login, restores the previous user in AppState. The callback
 * methods post the getUserInfo_v3, getUserInfo_v5 or updateMilitaryRank_v5 command, and the two
 * user-info methods add "askid" only when it is non-zero.
 */
package com.branelia.network.api;

import com.branelia.AppState;
import com.branelia.network.response.HDUserInfoResponse;
import com.branelia.network.response.HDUserResponse;
import com.branelia.network.response.MilitaryRankResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;
import com.cyrerex.lib.utils.HttpUtils;

import java.util.HashMap;

public class UserInfoApi extends BaseApi {

    public static void refreshUserInfo() {
        String url = baseUrl + "getUserInfo_v3";
        HashMap<String, String> propertys = new HashMap<String, String>();
        addCommonParams(propertys,true);
        HDUserInfoResponse response = HttpUtils.getInstance().getData(url, propertys,HDUserInfoResponse.class,false );
        // A null reply leaves the user state unchanged; only a parsed reply for which
        // needRelogin() is true calls restorePreviousUser.
        if(response != null && response.needRelogin()) {
            AppState.getInstance().restorePreviousUser();
        }
    }

    public static void getUserInfo(long askid , HttpCallback<HDUserResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getUserInfo_v3");
        // An askid of 0 leaves the field out entirely, so the request carries no askid at all.
        if(askid != 0) {
            params.put("askid", askid);
        }
        post(params, callback);
    }

    public static void updateMilitaryRank(HttpCallback<MilitaryRankResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("updateMilitaryRank_v5");
        post(params, callback);
    }

    /**
     * Same as getUserInfo, but it posts the getUserInfo_v5 command.
     */
    public static void getUserInfoV5(long askid , HttpCallback<HDUserResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getUserInfo_v5");
        if(askid != 0) {
            params.put("askid", askid);
        }
        post(params, callback);
    }
}
