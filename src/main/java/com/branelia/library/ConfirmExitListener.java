package com.branelia.library;

import android.content.DialogInterface;

/**
 * Confirmed: leaves the group (dismissGroup sends quitFromGroup; for the creator this dismisses
 * it).
 */
class ConfirmExitListener implements DialogInterface.OnClickListener {
  final GroupSpaceActivity activity;

  ConfirmExitListener(GroupSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.dismissGroup();
  }
}
