/*
 * Applies a page of lessons to the list screen. Success and failure both call showLoading(false)
 * and onRefreshComplete, so the list's refresh state ends either way. Only a successful reply
 * touches the data, and the adapter is notified after it.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.WeLseeonResponse;
import com.cyrerex.lib.http.HttpCallback;

class WeLessonListCallback extends HttpCallback {
    final WeLessonActivity activity;
    final boolean refresh;

    WeLessonListCallback(WeLessonActivity a, boolean refresh) {
        activity = a;
        this.refresh = refresh;
    }

    public void handleWeLessonList(WeLseeonResponse response) {
        activity.showLoading(false);
        activity.lessonListView.onRefreshComplete();
        if (response.isSuccess()) {
            // A refresh clears the old lessons first; otherwise new ones are appended. An empty or
            // null page shows the no-more-data toast and, after a refresh, leaves the list empty.
            if (refresh) {
                activity.lessons.clear();
            }
            if (response.list != null && response.list.size() > 0) {
                activity.lessons.addAll(response.list);
            } else {
                activity.showToast(R.string.network_no_more_data);
            }
            // Banners are replaced only by a non-empty list, so an empty reply keeps the previous
            // ones.
            if (response.banners != null && response.banners.size() > 0) {
                activity.banners = response.banners;
            }
            activity.lessonAdapter.notifyDataSetChanged();
        }
    }

    public void handleWeLessonListError(WeLseeonResponse response, Throwable error) {
        activity.showLoading(false);
        activity.lessonListView.onRefreshComplete();
    }

    @Override
    public void onFailed(Object response, Throwable error) {
        handleWeLessonListError((WeLseeonResponse) response, error);
    }

    @Override
    public void onSuccess(Object response) {
        handleWeLessonList((WeLseeonResponse) response);
    }
}
