/*
 * Receives the scene list response for LibiaryAllStoryActivity and updates the activity's shared
 * scenes list, its pull-to-refresh view and its adapter. The refresh flag fixed at construction
 * decides whether results replace or extend the list, and how empty and failed loads are shown.
 */
package com.branelia.library;

import android.widget.AdapterView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.SceneSortListResponse;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.http.HttpCallback;

class AllStoryListCallback extends HttpCallback {

    final LibiaryAllStoryActivity activity;
    final boolean refresh;

    AllStoryListCallback(LibiaryAllStoryActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public void onSuccess(SceneSortListResponse data) {
        activity.showLoading(false);
        // Ends the pull-to-refresh indicator whether or not the response reports success.
        activity.storyListView.onRefreshComplete();

        if (data.isSuccess()) {
            if (refresh) {
                // The list is cleared only here, on success, so a failed refresh keeps the old
                // items on screen.
                activity.scenes.clear();
            }

            if (null != data.sceneSortList && data.sceneSortList.size() > 0) {
                activity.scenes.addAll(data.sceneSortList);
            } else {
                // An empty first page shows an empty view with a message; an empty later page only
                // shows a "no more data" toast.
                if (refresh) {
                    activity.constructEmptyView((AdapterView<?>) activity.storyListView.getRefreshableView(), ResourceUtils.getString(R.string.app_str1017), null);
                } else {
                    activity.showToast(R.string.network_no_more_data);
                }
            }

            // Runs for every successful response, empty ones included, so a cleared list is
            // redrawn.
            activity.storyAdapter.notifyDataSetChanged();
        }
    }

    public void onFailed(SceneSortListResponse data, Throwable error) {
        activity.showLoading(false);
        activity.storyListView.onRefreshComplete();

        // Only a failed refresh shows the empty view with a retry listener; a failed load-more
        // only stops the indicator.
        if (refresh) {
            activity.constructEmptyView((AdapterView<?>) activity.storyListView.getRefreshableView(), null, new RetryClickListener2(this));
        }
    }

    @Override
    public void onFailed(Object data, Throwable error) {
        // The untyped overrides cast and delegate to the typed handlers; a response of another
        // type throws ClassCastException.
        onFailed((SceneSortListResponse) data, error);
    }

    @Override
    public void onSuccess(Object data) {
        onSuccess((SceneSortListResponse) data);
    }
}
