/*
 * Starts a child search from the keyboard's search action, using the keyword the activity keeps.
 */
package com.branelia.library;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key looks up the child whose id was typed.
 */
class SearchChildrenEditorActionListener implements TextView.OnEditorActionListener {
  final GroupSearchChildrenByIdActivity activity;

  SearchChildrenEditorActionListener(GroupSearchChildrenByIdActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Other actions, or an empty keyword, return false so the editor's default handling runs. The
    // search uses activity.keyword rather than the text of v.
    if (actionId == EditorInfo.IME_ACTION_SEARCH && activity.keyword.length() > 0) {
      activity.searchChildren(activity.keyword);
      return true;
    }
    return false;
  }
}
