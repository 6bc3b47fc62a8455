/*
 * Cancel on the exit dialog only dismisses it, so the group and the screen stay as they were.
 */
package com.branelia.library;

import android.content.DialogInterface;

class CancelExitListener implements DialogInterface.OnClickListener {
  final GroupSpaceActivity activity;

  CancelExitListener(GroupSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
