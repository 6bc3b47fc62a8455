/*
 * Stand-in for the Umeng social SDK (sign-in service, not available here): a platform's sign-in
 * handler. The stand-in's sign-ins answer at once (see UMSocialService), so no result from another
 * app comes back to it.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
    public final int requestCode;

    protected UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
