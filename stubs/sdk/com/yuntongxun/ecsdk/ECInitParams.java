/*
 * Stand-in for the Yuntongxun (Cloopen) EC SDK (voice/video call service, not available here): what a
 * login needs. It validates when it has a user id, an app key and a token, and a password when
 * password auth is chosen.
 */
package com.yuntongxun.ecsdk;

import android.app.PendingIntent;
import android.text.TextUtils;

public class ECInitParams {
    public enum LoginAuthType {
        NORMAL_AUTH, PASSWORD_AUTH
    }

    public enum LoginMode {
        FORCE_LOGIN
    }

    String userid;
    String appKey;
    String token;
    String pwd;
    LoginAuthType authType = LoginAuthType.NORMAL_AUTH;
    ECDevice.OnECDeviceConnectListener connectListener;

    public static ECInitParams createParams() {
        return new ECInitParams();
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setAuthType(LoginAuthType authType) {
        this.authType = authType;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** The stand-in logs in the same way in each mode. */
    public void setMode(LoginMode mode) {
    }

    public void setOnDeviceConnectListener(ECDevice.OnECDeviceConnectListener listener) {
        this.connectListener = listener;
    }

    /** The stand-in receives no messages. */
    public void setOnChatReceiveListener(OnChatReceiveListener listener) {
    }

    /** The stand-in receives no incoming calls, so this screen is never opened for one. */
    public void setPendingIntent(PendingIntent pendingIntent) {
    }

    public boolean validate() {
        return !TextUtils.isEmpty(userid) && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(token)
                && (authType != LoginAuthType.PASSWORD_AUTH || !TextUtils.isEmpty(pwd));
    }
}
