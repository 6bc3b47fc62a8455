/*
 * Handles the reply to exitGroup. A successful reply shows the cleared-messages toast and posts
 * true under ReportFlag.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.EventBus;
import com.branelia.event.ReportFlag;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * Result of exitGroup, which clears the group's chat history: the group chat and list reload.
 */
class ExitGroupCallback extends HttpCallback<GyBaseResponse> {
  final GroupSpaceActivity activity;

  ExitGroupCallback(GroupSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(GyBaseResponse response) {
    // Loading is hidden before the check, so rejected replies and failures both stop the spinner
    // and leave the screen open.
    activity.showLoading(false);
    if (response.isSuccess()) {
      activity.showToast(R.string.group_message_cleared);
      EventBus.post(ReportFlag.class, true);
    }
  }

  @Override
  public void onFailed(GyBaseResponse response, Throwable e) {
    activity.showLoading(false);
  }
}
