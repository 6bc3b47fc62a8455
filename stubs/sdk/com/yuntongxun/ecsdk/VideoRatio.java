/*
 * Stand-in for the Yuntongxun (Cloopen) EC SDK (voice/video call service, not available here): the size
 * of the remote video.
 */
package com.yuntongxun.ecsdk;

public class VideoRatio {
}
