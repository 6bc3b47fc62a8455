/*
 * Toggles the group search's clear button from the raw text. Unlike the search-by-id watcher, it
 * neither trims nor stores a keyword, so a box holding only spaces still shows the button.
 */
package com.branelia.library;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The clear button shows only while the search box holds text.
 */
class SearchTextWatcher implements TextWatcher {
  final GroupSearchActivity activity;

  SearchTextWatcher(GroupSearchActivity activity) {
    this.activity = activity;
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  public void onTextChanged(CharSequence s, int start, int before, int count) {
    activity.clearButton.setVisibility(s != null && s.length() > 0 ? View.VISIBLE : View.GONE);
  }

  public void afterTextChanged(Editable s) {
  }
}
