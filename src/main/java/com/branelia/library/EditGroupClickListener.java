package com.branelia.library;

import android.view.View;

/**
 * Edit button: the creator and managers edit the group's name, introduction and photo.
 */
class EditGroupClickListener implements View.OnClickListener {
  final GroupSpaceActivity activity;

  EditGroupClickListener(GroupSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.group != null && activity.isManager) {
      CreateGroupActivity.start(activity, activity.group);
    }
  }
}
