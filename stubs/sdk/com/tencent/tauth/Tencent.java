/*
 * Stand-in for the Tencent QQ open SDK (sign-in service, not available here). A sign-in answers as
 * QQ does when the user agrees: an open id the stand-in makes (the same for the same app id), a
 * fresh access token and its lifetime.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", UUID.nameUUIDFromBytes(("qq:" + appId).getBytes()).toString()
                    .replace("-", "").toUpperCase());
            response.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            response.put("expires_in", "7776000");
        } catch (JSONException e) {
            listener.onError(new UiError());
            return;
        }
        listener.onComplete(response);
    }

    /** The stand-in's sign-in answers at once, so no result from QQ comes back here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
