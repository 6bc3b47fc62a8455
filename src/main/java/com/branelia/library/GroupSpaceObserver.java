/*
 * Takes the untyped notify data as a GroupModel, so any other object sent here throws
 * ClassCastException at the cast.
 */
package com.branelia.library;

import com.branelia.network.model.GroupModel;
import com.branelia.observer.GroupObserver;

/**
 * Shows an edited group's new name and introduction.
 */
class GroupSpaceObserver implements GroupObserver {
  final GroupSpaceActivity activity;

  GroupSpaceObserver(GroupSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void notify(Object data) {
    GroupModel edited = (GroupModel) data;
    // Only an edit of the group on screen is applied; before the group has loaded, every edit is
    // ignored.
    if (activity.group != null && edited.groupId == activity.group.groupId) {
      activity.group = edited;
      activity.nameView.setText(edited.groupname);
      // The introduction label comes first, followed by the group's content.
      activity.introduceView.setText(activity.getString(com.branelia.channelmobileteacher.R.string.group_introduce)
          + edited.groupcontent);
    }
  }
}
