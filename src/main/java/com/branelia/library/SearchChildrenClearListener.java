/*
 * Empties the id input of the search screen when the clear view is tapped.
 */
package com.branelia.library;

import android.view.View;

class SearchChildrenClearListener implements View.OnClickListener {
  final GroupSearchChildrenByIdActivity activity;

  SearchChildrenClearListener(GroupSearchChildrenByIdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.searchInput.setText("");
  }
}
