/*
 * Pull-to-refresh handler for the search-by-id list. Either pull direction reruns searchChildren
 * with the activity's current keyword, so there is no page or offset to keep between pulls.
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A search by id finds one child, so both pulls repeat the search.
 */
class SearchChildrenRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final GroupSearchChildrenByIdActivity activity;

  SearchChildrenRefreshListener(GroupSearchChildrenByIdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    // keyword is read when the pull happens, so it holds whatever the text watcher last stored,
    // trimmed.
    activity.searchChildren(activity.keyword);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    activity.searchChildren(activity.keyword);
  }
}
