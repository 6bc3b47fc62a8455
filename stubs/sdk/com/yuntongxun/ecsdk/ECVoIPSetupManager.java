/*
 * Stand-in for the Yuntongxun (Cloopen) EC SDK (voice/video call service, not available here): call
 * settings. Mute and loudspeaker keep the state they are set to; the cameras are the device's
 * (android.hardware.Camera), each with no capture sizes known; video goes nowhere.
 */
package com.yuntongxun.ecsdk;

import android.hardware.Camera;
import android.view.SurfaceView;

public class ECVoIPSetupManager {
    public enum Rotate {
        ROTATE_AUTO
    }

    private boolean mute;
    private boolean loudSpeaker;

    public void setVideoView(SurfaceView localView, SurfaceView remoteView) {
    }

    public void setVoIPCallUserInfo(VoIPCallUserInfo userInfo) {
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean getMuteStatus() {
        return mute;
    }

    public void enableLoudSpeaker(boolean enable) {
        loudSpeaker = enable;
    }

    public boolean getLoudSpeakerStatus() {
        return loudSpeaker;
    }

    public CameraInfo[] getCameraInfos() {
        CameraInfo[] infos = new CameraInfo[Camera.getNumberOfCameras()];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = new CameraInfo();
            infos[i].index = i;
            infos[i].caps = new CameraCapability[0];
        }
        return infos;
    }

    public void selectCamera(int cameraIndex, int capabilityIndex, int fps, Rotate rotate, boolean force) {
    }
}
