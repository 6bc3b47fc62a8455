/*
 * Opens WorkDetailActivity with the mixvideoId of the tapped work.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

class WorksItemClickListener implements AdapterView.OnItemClickListener {
  final ChildrenSpaceActivity activity;

  WorksItemClickListener(ChildrenSpaceActivity activity) {
    this.activity = activity;
  }

  /**
   * The list position is one more than the index into works, so position 1 opens works[0].
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // 点击作品条目跳转
    WorkDetailActivity.start(activity, activity.works.get(position - 1).mixvideoId);
  }
}
