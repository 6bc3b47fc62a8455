/*
 * Stand-in for the Umeng social SDK (sign-in service, not available here): the WeChat handler, for
 * friends or, set to circle, for Moments.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    public UMWXHandler(Context context, String appId, String appSecret) {
        super(5656);
    }

    /** Friends or Moments: the stand-in's share panel offers both as their own platforms. */
    public void setToCircle(boolean toCircle) {
    }
}
