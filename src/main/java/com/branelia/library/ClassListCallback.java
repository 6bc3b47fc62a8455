/*
 * Handles the class list response for LibiaryActivity. It hides the loading indicator in every
 * case and, on a successful non-empty result, appends the classes to the activity, caches the
 * whole response and builds the tabs.
 */
package com.branelia.library;

import com.branelia.manager.LibiaryCacheManager;
import com.branelia.network.response.LibiaryClassResponse;
import com.cyrerex.lib.http.HttpCallback;

class ClassListCallback extends HttpCallback {

    final LibiaryActivity activity;

    ClassListCallback(LibiaryActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(LibiaryClassResponse response) {

        activity.showLoading(false);
        if (!response.isSuccess()) {
            return;
        }

        // A null or empty class list leaves the tabs unbuilt and nothing cached.
        if (null != response.classModels && response.classModels.size()>0) {

            activity.classModels.addAll(response.classModels);
            LibiaryCacheManager.getInstance().setClassResponse(response);
            // Called last, once classModels already holds the new entries.
            activity.setupTabs();
        }
    }

    public void onFailed(LibiaryClassResponse data, Throwable error) {

        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object data, Throwable error) {
        onFailed((LibiaryClassResponse) data, error);
    }

    @Override
    public void onSuccess(Object data) {
        onSuccess((LibiaryClassResponse) data);
    }

}
