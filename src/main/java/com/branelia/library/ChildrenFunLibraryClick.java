/*
 * Click handler for a row's more link: it reports a fixed stats action and opens
 * MooreLibraryDetailActivity for the row's moerId, using the adapter's context.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.network.model.ChildrenFunModel;

class ChildrenFunLibraryClick implements View.OnClickListener {
  final ChildrenFunAdapter adapter;
  final ChildrenFunModel childrenFunModel;

  ChildrenFunLibraryClick(ChildrenFunAdapter adapter, ChildrenFunModel childrenFunModel) {
    this.adapter = adapter;
    this.childrenFunModel = childrenFunModel;
  }

  @Override
  public void onClick(View view) {
    StatsReporter.getInstance().reportActionType(StatsKeys.actionParam160);
    // The model was captured when the row was bound, so the link opens the item that the row
    // showed.
    MooreLibraryDetailActivity.start(adapter.context, childrenFunModel.moerId);
  }
}
