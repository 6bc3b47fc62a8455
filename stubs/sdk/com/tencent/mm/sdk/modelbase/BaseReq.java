/*
 * Stand-in for the WeChat open SDK (sign-in and share service, not available here): a request to
 * WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
