package com.branelia.library;

import com.branelia.event.EventBus;
import com.branelia.listener.BooleanListener;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * Result of dismissGroup, which leaves the group: its chat closes, the group list reloads and
 * this screen closes.
 */
class DismissGroupCallback extends HttpCallback<GyBaseResponse> {
  final GroupSpaceActivity activity;

  DismissGroupCallback(GroupSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(GyBaseResponse response) {
    activity.showLoading(false);
    if (response.isSuccess()) {
      EventBus.post(BooleanListener.class, true);
      activity.finish();
    }
  }

  @Override
  public void onFailed(GyBaseResponse response, Throwable e) {
    activity.showLoading(false);
  }
}
