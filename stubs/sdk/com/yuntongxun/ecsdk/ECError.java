/*
 * Stand-in for the Yuntongxun (Cloopen) EC SDK (voice/video call service, not available here): an
 * error code; 200 is success.
 */
package com.yuntongxun.ecsdk;

public class ECError {
    public final int errorCode;

    public ECError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ECError[errorCode=" + errorCode + "]";
    }
}
