/*
 * Select-all button for CollectStoryActivity's edit mode.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDStoryModel;

class CollectStorySelectAllListener implements View.OnClickListener {
  final CollectStoryActivity activity;

  CollectStorySelectAllListener(CollectStoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Outside edit mode the tap is ignored. Inside it, allSelected flips along with its icon, and
    // every story takes the new value, so one tap selects all and the next clears all, whatever
    // was picked before.
    if (activity.editMode) {
      if (activity.allSelected) {
        activity.allSelected = false;
        activity.selectAllButton.setImageResource(R.drawable.all_select);
      } else {
        activity.allSelected = true;
        activity.selectAllButton.setImageResource(R.drawable.all_select_select);
      }
      for (HDStoryModel story : activity.stories) {
        story.isSelect = activity.allSelected;
      }
      activity.adapter.notifyDataSetChanged();
    }
  }
}
