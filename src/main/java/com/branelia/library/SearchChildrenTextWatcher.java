package com.branelia.library;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps keyword equal to the trimmed input; the clear button shows only while there is text.
 */
class SearchChildrenTextWatcher implements TextWatcher {
  final GroupSearchChildrenByIdActivity activity;

  SearchChildrenTextWatcher(GroupSearchChildrenByIdActivity activity) {
    this.activity = activity;
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  public void onTextChanged(CharSequence s, int start, int before, int count) {
    activity.keyword = s == null ? "" : s.toString().trim();
    activity.clearButton.setVisibility(activity.keyword.length() > 0 ? View.VISIBLE : View.GONE);
  }

  public void afterTextChanged(Editable s) {
  }
}
