/*
 * Stand-in for the Tencent QQ open SDK (sign-in service, not available here): the sign-in listener.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
