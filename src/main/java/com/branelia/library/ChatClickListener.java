/*
 * Opens the chat screen for the loaded child and reports the click to stats with the child's id.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class ChatClickListener implements View.OnClickListener {
  final ChildrenSpaceActivity activity;

  ChatClickListener(ChildrenSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Nothing happens until childModel is set, because the chat title comes from it; childrenId is
    // cast to int for ChatActivity.start.
    if (activity.childModel != null) {
      ChatActivity.start(activity, (int) activity.childrenId, activity.childModel.getChildrenName());
      StatsReporter.getInstance().reportAction(StatsKeys.actionParam52, String.valueOf(activity.childrenId));
    }
  }
}
