/*
 * Opens the second step of adding a wish book for the tapped scene category, placing
 * AddWishBookStep2Fragment in addhomework_fragment_layout.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.AddWishBookStep2Fragment;

class SceneCategoryClickListener implements View.OnClickListener {
  final SceneCategoryAdapter parent;
  final int index;

  SceneCategoryClickListener(SceneCategoryAdapter parent, int index) {
    this.parent = parent;
    this.index = index;
  }

  @Override
  public void onClick(View view) {
    // Any exception thrown while reading the title or reporting stats is dropped here, and the
    // fragment line still runs after it.
    try {
      String title = parent.categories.get(index).title;
      StatsReporter.getInstance().reportAction(StatsKeys.actionParam126, title);
    } catch (Exception e) {

    }
    parent.activity.addFragment(AddWishBookStep2Fragment.newInstance(parent.categories.get(index)), R.id.addhomework_fragment_layout);
  }
}
