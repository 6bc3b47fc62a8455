/*
 * Applies the scene info reply to the watch screen. It stores the reply on the activity and in the
 * cache managers, sets the four pass flags and picks the tab to open. It then totals the price,
 * merges cached unlock state and fills caption times before opening that tab. A failed request or
 * unsuccessful reply only calls showLoading(false). The steps keep their order because later ones
 * read fields set earlier, such as sceneModel.
 */
package com.branelia.library;

import com.branelia.AppConfig;
import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.LibiaryCacheManager;
import com.branelia.manager.SceneCacheManager;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class WatchTvSceneCallback2 extends HttpCallback {
    final WatchTvActivity activity;

    WatchTvSceneCallback2(WatchTvActivity a) {
        activity = a;
    }

    public void handleSceneInfo(HDSceneInfoResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            activity.sceneResponse = response;
            LibiaryCacheManager.getInstance().setCurTypeId(activity.sceneResponse.getSceneInfoModel().typeId);
            LibiaryCacheManager.getInstance().setCurSortId(activity.sceneResponse.getSceneInfoModel().sortId);
            LibiaryCacheManager.getInstance().setCurSceneId(activity.sceneResponse.getSceneInfoModel().sceneId);
            activity.listenModel = response.radoi;
            activity.watchTab.setImageResource(R.drawable.watchtv_watch);
            activity.listenModels = activity.sceneResponse.radoiList;
            // A reply without hdSceneInfoModel falls back to hdStoryInfoModel; sceneModel below is
            // that same object, so later writes to sceneModel also change sceneResponse.
            if (activity.sceneResponse.hdSceneInfoModel == null) {
                activity.sceneResponse.hdSceneInfoModel = response.hdStoryInfoModel;
            }
            activity.sceneModel = activity.sceneResponse.hdSceneInfoModel;
            // When AppConfig.debug is set every stage is marked passed; otherwise each flag is set
            // only when its status field is above 0.
            if (AppConfig.debug) {
                WatchTvActivity.setListenPassOf(activity, true);
                WatchTvActivity.setWatchPassOf(activity, true);
                activity.setSpeakPass(true);
                WatchTvActivity.setPlayPassOf(activity, true);
            } else {
                WatchTvActivity.setListenPassOf(activity, activity.sceneModel.listenStatus > 0);
                WatchTvActivity.setWatchPassOf(activity, activity.sceneModel.watchStatus > 0);
                activity.setSpeakPass(activity.sceneModel.speakStatus > 0);
                WatchTvActivity.setPlayPassOf(activity, activity.sceneModel.playStatus > 0);
            }
            activity.refreshTabIcons();
            // The saved tab comes from a preference keyed by "wsp_1type_", the scene id and the
            // current user id, and defaults to 0; in lesson mode with listen and watch both passed
            // it is overridden to 2.
            activity.pendingTab =
                    SharedPreferencesUtils.getInt("wsp_1type_" + activity.sceneModel.sceneId
                            + AppState.getInstance()
                                    .getCurrentUserId(), 0);
            if (activity.isLessonMode && activity.isListenPassed() && activity.isWatchPassed()) {
                activity.pendingTab = 2;
            }

            LessonCacheManager.getInstance().setSceneInfoResponse(activity.sceneResponse);
            LessonCacheManager.getInstance().setCurScene(activity.sceneModel);

            // The price is reset and rebuilt as the sum of each lesson's money, so lessons of 3
            // and 5 give 8 and repeated replies never accumulate.
            activity.sceneModel.price = 0;
            for (HDLessonInfoModel model : response.hdLessonInfoModels) {
                activity.sceneModel.price += model.money;
            }
            // The cache lookup happens before cacheSceneInfo below overwrites the entry, so the
            // old unlock flags and last watch time can still be carried over.
            HDSceneInfoResponse cacheResponse =
                    SceneCacheManager.getInstance().getSceneInfo(activity.sceneModel.sceneId);
            if (fromCache() && cacheResponse != null) {
                // 保存解锁状态
                activity.sceneModel.isInclude = cacheResponse.hdSceneInfoModel.isInclude;
                activity.sceneModel.isUnlock = cacheResponse.hdSceneInfoModel.isUnlock;
                activity.sceneResponse.hdSceneInfoModel.lastWatchTime =
                        cacheResponse.hdSceneInfoModel.lastWatchTime;
            }

            // lastWatchTime is taken from any cached entry, whether or not fromCache() is true.
            if (cacheResponse != null) {
                // 取缓存中最后的观看时间
                activity.sceneResponse.hdSceneInfoModel.lastWatchTime =
                        cacheResponse.hdSceneInfoModel.lastWatchTime;
            }
            // 缓存
            SceneCacheManager.getInstance().cacheSceneInfo(activity.sceneResponse);

            // 设置单句的播放时间段
            SceneApi.fillCaptionTimes(activity.sceneResponse.hdCaptionModels, activity.sceneResponse);

            // onSceneLoaded runs after caption times are filled, and the tab switch comes last
            // with the chosen pendingTab.
            activity.onSceneLoaded();
            WatchTvActivity.showGuideThenSwitchOf(activity, activity.pendingTab);
        }
    }

    public void handleSceneInfoError(HDSceneInfoResponse response, Throwable error) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object response, Throwable error) {
        handleSceneInfoError((HDSceneInfoResponse) response, error);
    }

    @Override
    public void onSuccess(Object response) {
        handleSceneInfo((HDSceneInfoResponse) response);
    }
}
