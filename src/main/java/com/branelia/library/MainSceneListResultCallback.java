/*
 * Handles the scene list request for one category. Success and failure both hide the loading
 * state. A successful response is stored on the activity and its category title goes to the lesson
 * cache. The scene to show is then found by id: the requested sceneId, or the recommended scene
 * when sceneId is -1. An empty or missing list selects index 0.
 */
package com.branelia.library;

import com.branelia.manager.LessonCacheManager;
import com.branelia.network.response.HDSceneListResponse;
import com.cyrerex.lib.http.HttpCallback;

class MainSceneListResultCallback extends HttpCallback<HDSceneListResponse> {
    final MainActivity activity;
    /**
     * Compared against each scene's sceneId to find the index to select.
     */
    final long sceneId;

    MainSceneListResultCallback(MainActivity activity, long sceneId) {
        this.activity = activity;
        this.sceneId = sceneId;
    }

    public void handleSceneListResponse(HDSceneListResponse data) {
        this.activity.showLoading(false);
        if (data.isSuccess()) {
            this.activity.sceneListResponse = data;
            // Requires sceneCategoryModel to be present in every successful response.
            LessonCacheManager.getInstance().setCategoryName(this.activity.sceneListResponse.sceneCategoryModel.title);
            long recSceneId;
            int index;
            // -1 means no scene was requested, so the category's recommended scene is selected.
            if (this.sceneId == -1) {
                recSceneId = this.activity.sceneListResponse.sceneCategoryModel.recommendSceneId;
                // selectSceneAt is called with index 0 even though the list is empty or null.
                if (this.activity.sceneListResponse.sceneList == null || this.activity.sceneListResponse.sceneList.size() <= 0) {
                    MainActivity.selectSceneAt(this.activity, 0);
                    return;
                }
                // Linear search for the first scene with a matching id; if none matches, nothing
                // is selected. For example, ids [5, 9, 12] with recommendSceneId 9 select index 1.
                for (index = 0; index < this.activity.sceneListResponse.sceneList.size(); index++) {
                    if (this.activity.sceneListResponse.sceneList.get(index).sceneId == recSceneId) {
                        MainActivity.selectSceneAt(this.activity, index);
                        return;
                    }
                }
                return;
            }
            if (this.activity.sceneListResponse.sceneList == null || this.activity.sceneListResponse.sceneList.size() <= 0) {
                MainActivity.selectSceneAt(this.activity, 0);
                return;
            }
            // Same search using the requested id. An id that is not in the list leads to no
            // selectSceneAt call.
            for (index = 0; index < this.activity.sceneListResponse.sceneList.size(); index++) {
                if (this.activity.sceneListResponse.sceneList.get(index).sceneId == this.sceneId) {
                    MainActivity.selectSceneAt(this.activity, index);
                    return;
                }
            }
        }
    }

    public void handleSceneListError(HDSceneListResponse data, Throwable t) {
        this.activity.showLoading(false);
    }

    @Override
    public void onFailed(HDSceneListResponse data, Throwable t) {
        handleSceneListError(data, t);
    }

    @Override
    public void onSuccess(HDSceneListResponse data) {
        handleSceneListResponse(data);
    }
}
