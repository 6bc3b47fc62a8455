/*
 * Opens the second scene card of a children-fun row in WatchTvActivity, after reporting the same
 * stats action that the row's other links use.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.network.model.ChildrenFunModel;

class ChildrenFunWatchClick2 implements View.OnClickListener {
  final ChildrenFunAdapter adapter;
  final ChildrenFunModel childrenFunModel;

  ChildrenFunWatchClick2(ChildrenFunAdapter adapter, ChildrenFunModel childrenFunModel) {
    this.adapter = adapter;
    this.childrenFunModel = childrenFunModel;
  }

  @Override
  public void onClick(View view) {
    StatsReporter.getInstance().reportActionType(StatsKeys.actionParam160);
    // sceneId2 is text converted with Long.valueOf, so it must be a decimal integer; the fixed 2
    // fills the argument that CollectStoryItemClickListener fills with a story's version.
    WatchTvActivity.launch(adapter.context, childrenFunModel.sceneTitle2, Long.valueOf(childrenFunModel.sceneId2), 2);
  }
}
