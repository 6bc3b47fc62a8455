/*
 * Opens the attention list for the child shown in ChildrenSpaceActivity, placing AttentionFragment
 * in fragment_layout, and reports the click to stats with the child's id.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.AttentionFragment;

class AttentionClickListener implements View.OnClickListener {
  final ChildrenSpaceActivity activity;

  AttentionClickListener(ChildrenSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // A childrenId of zero or below means no child is loaded yet, so the tap does nothing and
    // nothing is reported.
    if (activity.childrenId > 0) {
      activity.addFragment(AttentionFragment.newInstance(activity.childrenId, activity.childrenName), R.id.fragment_layout);
      StatsReporter.getInstance().reportAction(StatsKeys.actionParam51, String.valueOf(activity.childrenId));
    }
  }
}
