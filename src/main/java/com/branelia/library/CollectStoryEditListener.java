/*
 * Switches CollectStoryActivity between browsing and edit mode. In edit mode the same button
 * deletes the selected stories.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDStoryModel;

class CollectStoryEditListener implements View.OnClickListener {
  final CollectStoryActivity activity;

  CollectStoryEditListener(CollectStoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The loop collects every selected story, adding its sceneId and a comma, so picks 12 and 34
    // give 12,34, with the trailing comma. Each pick is reported by title.
    if (activity.editMode) {
      int select = 0;
      String sceneIds = "";
      for (HDStoryModel story : activity.stories) {
        if (story.isSelect) {
          select++;
          sceneIds += story.sceneId + ",";
          StatsReporter.getInstance().reportAction(StatsKeys.actionParam155, story.title);
        }
      }
      // With nothing selected the tap only leaves edit mode and hides select-all; otherwise
      // deleteStories gets the id list and edit mode stays on here.
      if (select == 0) {
        activity.editButton.setImageResource(R.drawable.collect_story_manager);
        activity.selectAllButton.setVisibility(View.GONE);
        activity.editMode = false;
      } else {
        activity.deleteStories(sceneIds);
      }
      // The adapter refresh lets rows redraw for the new mode or selection.
      activity.adapter.notifyDataSetChanged();
    } else {
      activity.editButton.setImageResource(R.drawable.collect_story_del);
      activity.selectAllButton.setVisibility(View.VISIBLE);
      activity.editMode = true;
      activity.adapter.notifyDataSetChanged();
    }
  }
}
