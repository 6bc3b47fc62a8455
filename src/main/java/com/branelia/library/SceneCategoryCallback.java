/*
 * Loads scene category groups into the wish-book step one screen after an HTTP request. The
 * loading state is hidden whether the request succeeds or fails.
 */
package com.branelia.library;

import com.branelia.network.response.SceneCategoryResponse;
import com.cyrerex.lib.http.HttpCallback;

class SceneCategoryCallback extends HttpCallback {
    final AddWishBookStep1Activity activity;
    
    SceneCategoryCallback(AddWishBookStep1Activity activity) {
        this.activity = activity;
    }
    
    public void handleSceneCategoryResponse(SceneCategoryResponse response) {
        this.activity.showLoading(false);
        // The list is replaced only when the response succeeds with at least one group. A null or
        // empty group list keeps whatever categories were already shown.
        if (response.isSuccess() && response.isSuccess() && response.categoryGroupModels != null && response.categoryGroupModels.size() > 0) {
            this.activity.categoryList.clear();
            this.activity.categoryList.addAll(response.categoryGroupModels);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
    
    public void handleSceneCategoryFailure(SceneCategoryResponse response, Throwable e) {
        this.activity.showLoading(false);
    }
    
    public void onFailed(Object obj, Throwable e) {
        // The payload is cast to SceneCategoryResponse before the failure handler runs.
        this.handleSceneCategoryFailure((SceneCategoryResponse)obj, e);
    }
    
    public void onSuccess(Object obj) {
        this.handleSceneCategoryResponse((SceneCategoryResponse)obj);
    }
}
