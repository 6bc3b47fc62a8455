/*
 * Handles the response to the manager save for GroupSpaceActivity. The toast is shown only on
 * success, but the members reload on every outcome.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * Result of updateIntroduce, which saves the group's managers: the members reload with their new
 * roles.
 */
class ModifyIntroduceCallback extends HttpCallback<GyBaseResponse> {
  final GroupSpaceActivity activity;

  ModifyIntroduceCallback(GroupSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(GyBaseResponse response) {
    activity.showLoading(false);
    if (response.isSuccess()) {
      activity.showToast(R.string.group_manager_saved);
    }
    // This reloads even when the response is not a success, so the roles shown come back from the
    // server instead of staying as edited.
    activity.loadMembers();
  }

  @Override
  public void onFailed(GyBaseResponse response, Throwable e) {
    activity.showLoading(false);
    // A failed request also reloads, for the same reason.
    activity.loadMembers();
  }
}
