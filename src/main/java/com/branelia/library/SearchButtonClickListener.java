package com.branelia.library;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
    final BookSearchActivity bookSearchActivity;

    SearchButtonClickListener(BookSearchActivity activity) {
        bookSearchActivity = activity;
    }

    public void onClick(View view) {
        // Starts a search with the fourth history entry; passes 0, where a hot-word tap
        // passes 1.
        bookSearchActivity.pendingKeyword = bookSearchActivity.historyItem4.getText().toString().trim();
        BookSearchResultActivity.start(bookSearchActivity, bookSearchActivity.pendingKeyword, 0);
    }
}
