/*
 * Opens the activity's exit dialog and does nothing else; the tapped view is not read.
 */
package com.branelia.library;

import android.view.View;

/**
 * Leaving the group is confirmed first.
 */
class ExitClickListener implements View.OnClickListener {
  final GroupSpaceActivity activity;

  ExitClickListener(GroupSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showExitDialog();
  }
}
