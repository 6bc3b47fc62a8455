/*
 * Turns pull gestures on the works list into loadWorks calls. Pulling down passes true as the
 * first argument and pulling up passes false; both pass true as the second.
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChildrenSpaceRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final ChildrenSpaceActivity activity;

  ChildrenSpaceRefreshListener(ChildrenSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    activity.loadWorks(true, true);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    activity.loadWorks(false, true);
  }
}
