/*
 * Posts the bindLogin_v3 request in two overloads that share the same shape. bindtype 1 sends a
 * phone number with a code or password. Any other bindtype sends an open id and access token
 * instead. Both overloads also send the previous user's id, or an empty string when AppState has
 * no previous user.
 */
package com.branelia.network.api;

import com.branelia.AppState;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

/**
 * 描述:登陆相关接口
 */
public class LoginApi extends BaseApi {

    /**
     * clickType chooses how verCode is labelled on the phone path. bindYype chooses between the
     * phone path and the open-id path.
     */
    public static void bindLogin(int clickType, int bindYype, String phoneNumber, String verCode,
                                 String openId, String accessToken,
                                 HttpCallback<HDLoginResponse> httpCallBack) {
        HttpRequestParams params = new HttpRequestParams("bindLogin_v3");
        params.put("bindtype", bindYype);
        // Only bindtype 1 takes the phone branch. Any other value, including 0, sends openid and
        // access_token instead.
        if (bindYype == 1) {
            params.put("phone", phoneNumber);
            // clickType 1 sends verCode as "vercode", and 2 sends the same string as "password".
            // Any other clickType sends the phone number with neither field.
            if (clickType == 1) {
                params.put("vercode", verCode);
            }
            if (clickType == 2) {
                params.put("password", verCode);
            }
        } else {
            params.put("openid", openId);
            params.put("access_token", accessToken);
        }
        // userid is always present. It holds the previous user's id when AppState has one, and the
        // empty string otherwise.
        HDUserModel previousUser = AppState.getInstance().getPreviousUser();
        if (previousUser != null) {
            params.put("userid", previousUser.userId);
        } else {
            params.put("userid", "");
        }
        post(params, httpCallBack);
    }

    /**
     * This overload has no clickType and always sends verCode as "vercode" on the phone path,
     * matching the clickType 1 case of the other overload.
     */
    public static void bindLogin(int bindYype, String phoneNumber, String verCode, String openId, String accessToken,
                                 HttpCallback<HDLoginResponse> httpCallBack) {
        HttpRequestParams params = new HttpRequestParams("bindLogin_v3");
        params.put("bindtype", bindYype);
        if (bindYype == 1) {
            params.put("phone", phoneNumber);
            params.put("vercode", verCode);
        } else {
            params.put("openid", openId);
            params.put("access_token", accessToken);
        }
        // The userid handling is identical to the other overload.
        HDUserModel previousUser = AppState.getInstance().getPreviousUser();
        if (previousUser != null) {
            params.put("userid", previousUser.userId);
        } else {
            params.put("userid", "");
        }
        post(params, httpCallBack);
    }

}
