/*
 * Listener that stores each scene list it is notified of on the main activity, replacing the
 * previous one. It does not check for success and does not select a scene.
 */
package com.branelia.library;

import com.branelia.event.SceneListCallback;
import com.branelia.network.response.HDSceneListResponse;

class MainSceneListCallback implements SceneListCallback {
    final MainActivity activity;

    MainSceneListCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void applySceneList(HDSceneListResponse data) {
        this.activity.sceneListResponse = data;
    }

    @Override
    public void notify(Object data) {
        applySceneList((HDSceneListResponse) data);
    }
}
