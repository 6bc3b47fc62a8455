/*
 * Back-button handler that finishes ChildrenSpaceActivity.
 */
package com.branelia.library;

import android.view.View;

class ChildrenSpaceBackListener implements View.OnClickListener {
  final ChildrenSpaceActivity activity;

  ChildrenSpaceBackListener(ChildrenSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
