/*
 * Handles taps on the collected-story grid of CollectStoryActivity. In edit mode a tap flips that
 * story's selection and keeps the select-all button in step. Outside edit mode it opens the story,
 * sending paid stories through unlocking or buying first. The position goes into
 * UnlockCallbackStep1 or BuyClickListener2, which read the story from activity.stories by that
 * index when they run.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.AppState;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDStoryModel;
import com.branelia.utility.AlertDialogHelper;
import com.branelia.widget.UnlockPopupwindow;

class CollectStoryItemClickListener implements AdapterView.OnItemClickListener {
  final CollectStoryActivity activity;

  CollectStoryItemClickListener(CollectStoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (activity.editMode) {
      if (activity.stories.get(position).isSelect) {
        activity.stories.get(position).isSelect = false;
      } else {
        activity.stories.get(position).isSelect = true;
      }
      // The count is taken after the flip, so allSelected is true only when every story is
      // selected, for example 5 of 5 but not 4 of 5.
      int selectCount = 0;
      for (HDStoryModel story : activity.stories) {
        if (story.isSelect) {
          selectCount++;
        }
      }
      if (selectCount == activity.stories.size()) {
        activity.allSelected = true;
        activity.selectAllButton.setImageResource(R.drawable.all_select_select);
      } else {
        activity.allSelected = false;
        activity.selectAllButton.setImageResource(R.drawable.all_select);
      }
      activity.adapter.notifyDataSetChanged();
    } else {
      StatsReporter.getInstance().reportAction(StatsKeys.actionParam153, activity.stories.get(position).title);
      // The tapped row's holder is kept on the activity before any popup opens.
      activity.selectedHolder = (CollectStoryViewHolder) view.getTag();
      if (activity.stories.get(position).money > 0) {// 如果要花钱
        // A paid story offers unlocking only when guaMoney covers the price; a price of 30 against
        // 20 opens the buy dialog instead. Free stories go straight to WatchTvActivity with their
        // version.
        if (AppState.getInstance().getCurrentUser().guaMoney >= activity.stories.get(position).money) {
          UnlockPopupwindow.showPopupwindow(activity, activity.stories.get(position).money, new UnlockCallbackStep1(this, position), activity.stories.get(position).title);
        } else {
          AlertDialogHelper.showBuyDialog(activity, new BuyClickListener2(this, position));
        }
      } else {
        WatchTvActivity.launch(activity, activity.stories.get(position).title, activity.stories.get(position).sceneId, activity.stories.get(position).version);
      }
    }
  }
}
