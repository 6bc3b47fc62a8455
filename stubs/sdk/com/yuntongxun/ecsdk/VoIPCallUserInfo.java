/*
 * Stand-in for the Yuntongxun (Cloopen) EC SDK (voice/video call service, not available here): what the
 * caller tells the callee about itself.
 */
package com.yuntongxun.ecsdk;

public class VoIPCallUserInfo {
    public String nickName;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
