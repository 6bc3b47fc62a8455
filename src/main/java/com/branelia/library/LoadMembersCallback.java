/*
 * Loads a group's members and the current child's role into GroupSpaceActivity. It replaces the
 * shared members list, stores the role, derives two flags, sets the visibility of the manager
 * controls and then redraws the adapter.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GroupChildrenListResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * The members and the current child's role: 1 creator, 2 manager, 0 member. Managers may edit
 * and remove members; only the creator names managers.
 */
class LoadMembersCallback extends HttpCallback<GroupChildrenListResponse> {
  final GroupSpaceActivity activity;

  LoadMembersCallback(GroupSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(GroupChildrenListResponse response) {
    activity.showLoading(false);
    if (response.isSuccess()) {
      // The list is cleared before it is refilled, so a reload replaces the members instead of
      // appending to them. A null list leaves the group empty.
      activity.members.clear();
      if (response.list != null) {
        activity.members.addAll(response.list);
      }
      activity.role = response.role;
      // A null role makes both flags false. Role 2 gives a manager who is not the creator, and
      // role 1 sets both flags.
      activity.isCreator = activity.role != null && activity.role.role == 1;
      activity.isManager = activity.role != null && activity.role.role > 0;
      // The count shown comes from the refilled list, so it counts zero when the response had no
      // list.
      activity.memberNumView.setText(activity.getString(R.string.group_member_count, activity.members.size()));
      activity.rightButton.setVisibility(activity.isManager ? View.VISIBLE : View.GONE);
      activity.delMemberButton.setVisibility(activity.isManager ? View.VISIBLE : View.GONE);
      activity.setManagerButton.setVisibility(activity.isCreator ? View.VISIBLE : View.GONE);
      activity.adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onFailed(GroupChildrenListResponse response, Throwable e) {
    // On failure, or on a response that is not a success, the old members and controls are left as
    // they were; only the spinner is hidden.
    activity.showLoading(false);
  }
}
