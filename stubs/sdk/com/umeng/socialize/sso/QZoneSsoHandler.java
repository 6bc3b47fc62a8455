/*
 * Stand-in for the Umeng social SDK (sign-in service, not available here): a platform's sign-in
 * handler.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {
    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        super(5655);
    }
}
