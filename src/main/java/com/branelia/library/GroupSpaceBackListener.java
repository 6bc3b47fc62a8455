/*
 * Finishes the group space activity when its back button is tapped.
 */
package com.branelia.library;

import android.view.View;

class GroupSpaceBackListener implements View.OnClickListener {
  final GroupSpaceActivity activity;

  GroupSpaceBackListener(GroupSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
