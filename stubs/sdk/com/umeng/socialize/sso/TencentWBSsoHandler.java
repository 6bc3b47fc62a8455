/*
 * Stand-in for the Umeng social SDK (sign-in service, not available here): a platform's sign-in
 * handler.
 */
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
    public TencentWBSsoHandler() {
        super(5653);
    }
}
