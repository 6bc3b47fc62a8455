/*
 * Stand-in for the Yuntongxun (Cloopen) EC SDK (voice/video call service, not available here): a group
 * notice. The stand-in receives none.
 */
package com.yuntongxun.ecsdk.im.group;

public class ECGroupNoticeMessage {
}
