/*
 * Starts a result search with the trimmed text of the third history entry, passing 0 as the third
 * argument. That text is stored as pendingKeyword first.
 */
package com.branelia.library;

import android.view.View;

class SearchInputClickListener implements View.OnClickListener {
    final BookSearchActivity bookSearchActivity;

    SearchInputClickListener(BookSearchActivity activity) {
        bookSearchActivity = activity;
    }

    public void onClick(View view) {
        bookSearchActivity.pendingKeyword = bookSearchActivity.historyItem3.getText().toString().trim();
        BookSearchResultActivity.start(bookSearchActivity, bookSearchActivity.pendingKeyword, 0);
    }
}
