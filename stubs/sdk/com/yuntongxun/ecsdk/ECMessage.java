/*
 * Stand-in for the Yuntongxun (Cloopen) EC SDK (voice/video call service, not available here): a chat
 * message. The stand-in receives none.
 */
package com.yuntongxun.ecsdk;

public class ECMessage {
}
