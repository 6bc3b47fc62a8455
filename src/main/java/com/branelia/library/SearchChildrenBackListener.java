/*
 * Closes the search-by-id screen when its back view is tapped.
 */
package com.branelia.library;

import android.view.View;

class SearchChildrenBackListener implements View.OnClickListener {
  final GroupSearchChildrenByIdActivity activity;

  SearchChildrenBackListener(GroupSearchChildrenByIdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
