package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDChildrenModel;

/**
 * First tap lets the creator mark members as managers; the second tap saves the marked members
 * (role 2) as the group's managers.
 */
class SetManagerClickListener implements View.OnClickListener {
  final GroupSpaceActivity activity;

  SetManagerClickListener(GroupSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.adapter.mode != GroupMemberAdapter.MODE_MANAGER) {
      activity.adapter.setMode(GroupMemberAdapter.MODE_MANAGER);
      return;
    }
    StringBuilder ids = new StringBuilder();
    for (HDChildrenModel member : activity.members) {
      if (member.role == 2) {
        if (ids.length() > 0) {
          ids.append(',');
        }
        ids.append(member.childrenId);
      }
    }
    activity.adapter.setMode(GroupMemberAdapter.MODE_NONE);
    // updateIntroduce sends setGroupManager with these ids.
    activity.updateIntroduce(ids.toString());
  }
}
