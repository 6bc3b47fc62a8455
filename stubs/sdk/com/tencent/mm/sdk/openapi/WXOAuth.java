/*
 * Stand-in for WeChat's sign-in server (its access_token exchange, not available here): takes
 * the code that a sign-in answer carries, once, and answers as the server does when the user
 * agreed: access_token, expires_in and the user's openid. It makes one user per app id; an
 * unknown or used code gets the server's error answer.
 */
package com.tencent.mm.sdk.openapi;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class WXOAuth {
    private static final Set<String> codes = new HashSet<String>();

    static synchronized String issueCode() {
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.add(code);
        return code;
    }

    public static synchronized JSONObject accessToken(String appId, String secret, String code) {
        JSONObject result = new JSONObject();
        try {
            if (code == null || !codes.remove(code)) {
                result.put("errcode", 40029);
                result.put("errmsg", "invalid code");
            } else {
                result.put("access_token", UUID.randomUUID().toString().replace("-", ""));
                result.put("expires_in", 7200);
                result.put("openid", "o" + UUID.nameUUIDFromBytes(String.valueOf(appId).getBytes()).toString().replace("-", ""));
                result.put("scope", "snsapi_userinfo");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
