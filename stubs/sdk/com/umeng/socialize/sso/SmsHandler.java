/*
 * Stand-in for the Umeng social SDK (sign-in service, not available here): a platform's sign-in
 * handler.
 */
package com.umeng.socialize.sso;

public class SmsHandler extends UMSsoHandler {
    public SmsHandler() {
        super(5651);
    }
}
