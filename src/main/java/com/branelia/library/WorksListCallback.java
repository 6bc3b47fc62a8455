/*
 * Handles one page of the works response for ChildrenSpaceActivity. The refresh flag controls the
 * loading indicator and the no-more toast. The replace flag decides whether the page replaces the
 * list or is appended to it.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.WorksResponse;
import com.cyrerex.lib.http.HttpCallback;

class WorksListCallback extends HttpCallback {
  final ChildrenSpaceActivity activity;
  final boolean refresh, replace;

  WorksListCallback(ChildrenSpaceActivity activity, boolean refresh, boolean replace) {
    this.activity = activity;
    this.refresh = refresh;
    this.replace = replace;
  }

  @Override
  public void onSuccess(Object response) {
    handleWorks((WorksResponse) response);
  }

  @Override
  public void onFailed(Object response, Throwable e) {
    handleWorksFailure((WorksResponse) response, e);
  }

  public void handleWorks(WorksResponse response) {
    // Loading and the pull-to-refresh state are cleared before the response is checked.
    activity.loading = false;
    if (refresh) {
      activity.showLoading(false);
    }
    activity.listView.onRefreshComplete();
    if (response.isSuccess()) {
      // Replace clears works and then adds the new page, treating a null page as empty.
      if (replace) {
        activity.works.clear();
        if (response.worksModels != null)
          activity.works.addAll(response.worksModels);
        activity.adapter.notifyDataSetChanged();
      } else {
        // When appending, a null or empty page sets hasMore to false, and only a refresh also
        // shows the nomore toast; a page of 10 goes after the existing items.
        if (response.worksModels == null || response.worksModels.size() == 0) {
          if (refresh)
            activity.showToast(activity.getString(R.string.nomore));
          activity.hasMore = false;
        } else {
          activity.works.addAll(response.worksModels);
          activity.adapter.notifyDataSetChanged();
        }
      }
    }
  }

  public void handleWorksFailure(WorksResponse response, Throwable e) {
    // Failure clears the same state as success and leaves works unchanged.
    activity.loading = false;
    if (refresh) {
      activity.showLoading(false);
    }
    activity.listView.onRefreshComplete();
  }
}
