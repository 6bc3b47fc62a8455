/*
 * Stand-in for the Yuntongxun (Cloopen) EC SDK (voice/video call service, not available here): the
 * listener for messages. The stand-in receives none.
 */
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.List;

public interface OnChatReceiveListener {
    void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage notice);

    void OnReceivedMessage(ECMessage msg);

    void onReceiveDeskMessage(ECMessage msg);

    int onGetOfflineMessage();

    void onReceiveOfflineMessage(List msgs);

    void onReceiveOfflineMessageCompletion();

    void onServicePersonVersion(int version);

    void onSoftVersion(String version, int size);

    void onOfflineMessageCount(int count);
}
