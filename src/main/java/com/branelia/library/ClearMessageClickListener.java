package com.branelia.library;

import android.view.View;

/**
 * Clears the group's chat history (exitGroup sends clearGroupMessage).
 */
class ClearMessageClickListener implements View.OnClickListener {
  final GroupSpaceActivity activity;

  ClearMessageClickListener(GroupSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.exitGroup();
  }
}
