/*
 * Receives the jigsaw game reply for the watch screen. A successful reply is stored in
 * LessonCacheManager first and then passed to WordMp3CacheManager.cacheWordMp3. An unsuccessful
 * reply or a failed request changes nothing, since the error handler is empty.
 */
package com.branelia.library;

import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.WordMp3CacheManager;
import com.branelia.network.response.JigsawGameResponse;
import com.cyrerex.lib.http.HttpCallback;

class WatchTvJigsawCallback extends HttpCallback {
    final WatchTvActivity activity;

    WatchTvJigsawCallback(WatchTvActivity a) {
        activity = a;
    }

    public void handleJigsawGame(JigsawGameResponse response) {
        if (response.isSuccess()) {
            LessonCacheManager.getInstance().setJigsawGameResponse(response);
            WordMp3CacheManager.getInstance().cacheWordMp3(response);
        }
    }

    public void handleJigsawGameError(JigsawGameResponse response, Throwable error) {
    }

    @Override
    public void onFailed(Object response, Throwable error) {
        handleJigsawGameError((JigsawGameResponse) response, error);
    }

    @Override
    public void onSuccess(Object response) {
        handleJigsawGame((JigsawGameResponse) response);
    }
}
