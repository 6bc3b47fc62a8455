package com.branelia.library;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
    final BookSearchActivity bookSearchActivity;

    SearchButtonClickListener(BookSearchActivity activity) {
        bookSearchActivity = activity;
    }

    public void onClick(View view) {
        // Same as the input listener but reads searchButtonEdit; passes 0, where a hot-word tap
        // passes 1.
        bookSearchActivity.pendingKeyword = bookSearchActivity.searchButtonEdit.getText().toString().trim();
        BookSearchResultActivity.start(bookSearchActivity, bookSearchActivity.pendingKeyword, 0);
    }
}
