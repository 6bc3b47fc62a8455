/*
 * Handles the search-by-id reply. Both outcomes hide the loading indicator and end the
 * pull-to-refresh animation, and only a successful response touches the list.
 */
package com.branelia.library;

import android.widget.AdapterView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.SearchChildrenByIdResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * The found children replace the list; none shows the empty view.
 */
class SearchChildrenResponseCallback extends HttpCallback<SearchChildrenByIdResponse> {
  final GroupSearchChildrenByIdActivity activity;

  SearchChildrenResponseCallback(GroupSearchChildrenByIdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(SearchChildrenByIdResponse response) {
    activity.showLoading(false);
    // Ending the refresh before the success check stops the pull header from spinning after an
    // unsuccessful reply.
    activity.resultList.onRefreshComplete();
    if (response.isSuccess()) {
      // Clearing first means a search that matches nothing leaves an empty list instead of the
      // previous results.
      activity.children.clear();
      if (response.list != null && response.list.size() > 0) {
        activity.children.addAll(response.list);
      } else {
        // The empty view goes on the inner ListView, and only when nothing matched.
        activity.constructEmptyView((AdapterView<?>) activity.resultList.getRefreshableView(),
            activity.getString(R.string.group_not_search_children), null);
      }
      activity.adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onFailed(SearchChildrenByIdResponse response, Throwable e) {
    // On failure the previous results stay on screen unchanged.
    activity.showLoading(false);
    activity.resultList.onRefreshComplete();
  }
}
