/*
 * Stand-in for the Yuntongxun (Cloopen) EC SDK (voice/video call service, not available here): one of
 * the device's cameras.
 */
package com.yuntongxun.ecsdk;

public class CameraInfo {
    public int index;
    public CameraCapability[] caps;
}
