package com.branelia.library;

import android.view.View;

/**
 * Turns member removal on or off; while on, tapping a member removes them from the group.
 */
class DelMemberClickListener implements View.OnClickListener {
  final GroupSpaceActivity activity;

  DelMemberClickListener(GroupSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.adapter.setMode(activity.adapter.mode == GroupMemberAdapter.MODE_DELETE ? GroupMemberAdapter.MODE_NONE
        : GroupMemberAdapter.MODE_DELETE);
  }
}
