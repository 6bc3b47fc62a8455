/*
 * Opens the fans list for the loaded child, placing FensFragment in the activity's fragment_layout
 * container.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.FensFragment;

class FensClickListener implements View.OnClickListener {
  final ChildrenSpaceActivity activity;

  FensClickListener(ChildrenSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // A childrenId of zero or below means no child is loaded, so nothing opens.
    if (activity.childrenId > 0) {
      activity.addFragment(FensFragment.newInstance(activity.childrenId, activity.childrenName), R.id.fragment_layout);
    }
  }
}
