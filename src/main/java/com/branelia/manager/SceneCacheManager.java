/*
 * Stores scene info responses in GyObjectDbManger and reads them back by scene id, logging how
 * long each call took.
 */
package com.branelia.manager;

import android.os.SystemClock;

import com.branelia.db.GyObjectDbManger;
import com.branelia.network.response.HDSceneInfoResponse;
import com.cyrerex.lib.utils.GyLog;

/**
 * 故事信息缓存
 */
public class SceneCacheManager {
    private static SceneCacheManager instance = new SceneCacheManager();

    private SceneCacheManager() {
    }

    public static SceneCacheManager getInstance() {
        return instance;
    }

    /**
     * 缓存故事信息
     */
    public void cacheSceneInfo(HDSceneInfoResponse scene) {
        long t = SystemClock.uptimeMillis();

        GyLog.d("SceneCacheManager cacheSceneInfo start...");
        // The logged time covers only the addAsync call.
        GyObjectDbManger.addAsync(scene);
        GyLog.d("SceneCacheManager cacheSceneInfo end! use time:" + (SystemClock.uptimeMillis() - t));
    }

    /**
     * 读取缓存的故事信息
     */
    public HDSceneInfoResponse getSceneInfo(long sceneId) {
        long t = SystemClock.uptimeMillis();

        GyLog.d("SceneCacheManager getSceneInfo start...");
        try {
            // The key is the scene id as a decimal string; for example, 42 becomes "42".
            return GyObjectDbManger.query(HDSceneInfoResponse.class, sceneId + "");
        } finally {
            GyLog.d("SceneCacheManager getSceneInfo end! use time:" + (SystemClock.uptimeMillis() - t));
        }
    }
}
