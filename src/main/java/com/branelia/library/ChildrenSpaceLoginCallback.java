/*
 * Reacts to a change of logged-in user for ChildrenSpaceActivity.
 */
package com.branelia.library;

import com.branelia.event.ResultCallback;
import com.branelia.utility.ActivityTracker;

class ChildrenSpaceLoginCallback implements ResultCallback {
  final ChildrenSpaceActivity activity;

  ChildrenSpaceLoginCallback(ChildrenSpaceActivity activity) {
    this.activity = activity;
  }

  public void onUserChanged(Boolean logged) {
    // The child detail reloads at once only when this activity is on top and no fragment is
    // stacked over it; otherwise pendingReload records that a reload is still owed.
    if (activity.equals(ActivityTracker.getInstance().getTopActivity()) && activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
      activity.loadChildDetail();
    } else {
      activity.pendingReload = true;
    }
  }

  @Override
  public void notify(Object logged) {
    onUserChanged((Boolean) logged);
  }
}
