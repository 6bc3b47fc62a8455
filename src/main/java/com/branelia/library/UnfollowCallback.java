package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class UnfollowCallback extends HttpCallback {
  final ChildrenSpaceActivity activity;

  UnfollowCallback(ChildrenSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object response) {
    handleUnfollow((GyBaseResponse) response);
  }

  @Override
  public void onFailed(Object response, Throwable e) {
    handleUnfollowFailure((GyBaseResponse) response, e);
  }

  /**
   * On success, updates the local model instead of refetching. focus becomes 0 and the fans count
   * drops by one, e.g. 10 to 9.
   */
  public void handleUnfollow(GyBaseResponse response) {
    if (response.isSuccess()) {
      activity.childModel.focus = 0;
      activity.childModel.focusedcount--;
      activity.showChild(activity.childModel);
    }
  }

  /**
   * A failed unfollow leaves the model and the view unchanged.
   */
  public void handleUnfollowFailure(GyBaseResponse response, Throwable e) {
  }
}
