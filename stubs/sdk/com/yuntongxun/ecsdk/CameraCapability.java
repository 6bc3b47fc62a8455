/*
 * Stand-in for the Yuntongxun (Cloopen) EC SDK (voice/video call service, not available here): one size
 * a camera can capture.
 */
package com.yuntongxun.ecsdk;

public class CameraCapability {
    public int index;
    public int width;
    public int height;
}
