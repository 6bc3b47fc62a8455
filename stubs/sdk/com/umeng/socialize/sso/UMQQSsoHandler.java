/*
 * Stand-in for the Umeng social SDK (sign-in service, not available here): a platform's sign-in
 * handler.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {
    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(5654);
    }
}
