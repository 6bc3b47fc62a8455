/*
 * Stand-in for the WebRTC video engine's renderer used by the Yuntongxun call SDK (a video
 * renderer, not available here): the local preview is a plain SurfaceView that nothing draws into.
 */
package org.webrtc.videoengine;

import android.content.Context;
import android.view.SurfaceView;

public class ViERenderer {
    public static SurfaceView CreateLocalRenderer(Context context) {
        return new SurfaceView(context);
    }
}
