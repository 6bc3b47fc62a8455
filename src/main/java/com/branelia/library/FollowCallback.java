package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class FollowCallback extends HttpCallback {
  final ChildrenSpaceActivity activity;

  FollowCallback(ChildrenSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object response) {
    handleFollow((GyBaseResponse) response);
  }

  @Override
  public void onFailed(Object response, Throwable e) {
    handleFollowFailure((GyBaseResponse) response, e);
  }

  /**
   * On success, updates the local model instead of refetching. focus becomes 1 and the fans count
   * goes up by one, e.g. 9 to 10.
   */
  public void handleFollow(GyBaseResponse response) {
    if (response.isSuccess()) {
      activity.childModel.focus = 1;
      activity.childModel.focusedcount++;
      activity.showChild(activity.childModel);
    }
  }

  /**
   * A failed follow leaves the model and the view unchanged.
   */
  public void handleFollowFailure(GyBaseResponse response, Throwable e) {
  }
}
