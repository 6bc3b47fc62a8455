/*
 * Handles the response to the member removal for GroupSpaceActivity. On success it notifies the
 * GroupMemberListener observers with the group and then reloads the members.
 */
package com.branelia.library;

import com.branelia.event.EventBus;
import com.branelia.listener.GroupMemberListener;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * Result of updateName, which removes members from the group: the members reload.
 */
class ModifyNameCallback extends HttpCallback<GyBaseResponse> {
  final GroupSpaceActivity activity;

  ModifyNameCallback(GroupSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(GyBaseResponse response) {
    activity.showLoading(false);
    if (response.isSuccess()) {
      // The event is posted before the reload so that other screens learn of the change at once.
      EventBus.post(GroupMemberListener.class, activity.group);
      activity.loadMembers();
    }
  }

  @Override
  public void onFailed(GyBaseResponse response, Throwable e) {
    // On failure, or on a response that is not a success, the list is not reloaded, so the shown
    // members stay as they were.
    activity.showLoading(false);
  }
}
