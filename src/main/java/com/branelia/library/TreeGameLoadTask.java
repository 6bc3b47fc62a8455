/*
 * Loads the jigsaw data for the current scene on a worker thread, then updates the game screen on
 * the main thread. The background step fetches by sceneId, falls back to the cached response,
 * keeps and caches only a successful reply, logs the time taken and has the activity parse the
 * data. The main-thread step hides loading, shows or hides the remaining count, and starts the
 * game. activity.sceneInfoResponse must be set before execute, since its sceneId is read first.
 */
package com.branelia.library;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.branelia.channelmobileteacher.R;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.api.JigsawRequest;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.utils.GyLog;

class TreeGameLoadTask extends AsyncTask<Void, Void, Boolean> {
    final TreeGameBaseActivity activity;

    TreeGameLoadTask(TreeGameBaseActivity activity) {
        this.activity = activity;
    }

    protected Boolean fetchData(Void... avoid) {
        // Start time for the elapsed-time log: a start of 1000 and an end of 1350 logs 350.
        long l = SystemClock.uptimeMillis();
        GyLog.d("GetDataTask doInBackground start ...");
        JigsawGameResponse jigsawgameresponse = JigsawRequest.getSceneGameData(activity.sceneInfoResponse.getSceneInfoModel().sceneId);
        // fall back to the cached response when the request yields nothing
        if (jigsawgameresponse == null) {
            jigsawgameresponse = LessonCacheManager.getInstance().getJigsawGameResponse();
        }
        // A missing or unsuccessful reply leaves activity.jigsawGameResponse and the cache as they
        // were, so parseGameData works with whatever the activity already held.
        if (jigsawgameresponse != null && jigsawgameresponse.isSuccess()) {
            activity.jigsawGameResponse = jigsawgameresponse;
            LessonCacheManager.getInstance().setJigsawGameResponse(jigsawgameresponse);
        }
        GyLog.d((new StringBuilder()).append("GetDataTask doInBackground get json use time:").append(SystemClock.uptimeMillis() - l).toString());
        // parseGameData runs here on the worker thread, so it must not touch views.
        activity.parseGameData();
        return Boolean.valueOf(true);
    }

    protected void applyResult(Boolean boolean1) {
        super.onPostExecute(boolean1);
        activity.showLoading(false);
        // Visibility 8 is View.GONE, so a remainCount of 0 or less hides the count and any
        // positive count leaves it visible with 0. With remainCount 0 the text is hidden; with 3
        // it is shown.
        int j = 0;
        if (activity.remainCount <= 0) {
            j = 8;
        }
        activity.remainCountText.setVisibility(j);
        // The "*" in the string resource is replaced by the count, so a count of 3 puts "3" where
        // the star was.
        activity.remainCountText.setText(ResourceUtils.getString(R.string.app_str1018).replace("*", String.valueOf(activity.remainCount)));
        if (boolean1.booleanValue()) {
            activity.startGame();
            return;
        } else {
            activity.showToast(R.string.network_error);
            return;
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The AsyncTask hooks only delegate, so fetchData runs on the worker thread and
        // applyResult on the main thread.
        return fetchData(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        applyResult(result);
    }
}
