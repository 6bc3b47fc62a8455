/*
 * HTTP callback for the scene categories of the homework screen. Both outcomes hide the loading
 * indicator; a successful, non-empty response replaces the contents of sceneCategories and
 * refreshes the adapter.
 */
package com.branelia.library;

import com.branelia.network.response.SceneCategoryResponse;
import com.cyrerex.lib.http.HttpCallback;

class GroupAddHomeWorkCategoriesCallback extends HttpCallback {

	final GroupAddHomeWorkActivity activity;

	GroupAddHomeWorkCategoriesCallback(GroupAddHomeWorkActivity activity) {
		this.activity = activity;
	}

    public void onCategoriesLoaded(SceneCategoryResponse response) {
        activity.showLoading(false);
        if (response.isSuccess() && response.isSuccess()) {
            // A null or empty category list keeps the categories already shown.
            if (response.categoryGroupModels != null && response.categoryGroupModels.size() > 0) {
                // Clearing and refilling changes the existing list in place instead of assigning a
                // new one to the field.
                activity.sceneCategories.clear();
                activity.sceneCategories.addAll(response.categoryGroupModels);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

	public void onCategoriesFailed(SceneCategoryResponse response, Throwable t) {
		activity.showLoading(false);
	}

	@Override
	public void onFailed(Object o, Throwable t) {
		onCategoriesFailed((SceneCategoryResponse) o, t);
	}

	@Override
	public void onSuccess(Object o) {
		onCategoriesLoaded((SceneCategoryResponse) o);
	}
}
