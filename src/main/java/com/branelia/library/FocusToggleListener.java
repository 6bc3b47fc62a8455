/*
 * Follow button handler: a focus of 0 calls attend, and any other value calls unattend.
 */
package com.branelia.library;

import android.view.View;

class FocusToggleListener implements View.OnClickListener {
  final ChildrenSpaceActivity activity;

  FocusToggleListener(ChildrenSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (activity.childModel.focus == 0) {
      activity.attend();
    } else {
      activity.unattend();
    }
  }
}
