/*
 * Opens the search result screen for the tapped hot word, passing 1 as the third argument. The
 * word is first stored as the activity's pendingKeyword.
 */
package com.branelia.library;

import android.view.View;


class HotWordItemClickListener implements View.OnClickListener {
    final HotWordAdapter adapter;
    final int position;

    HotWordItemClickListener(HotWordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        adapter.bookSearchActivity.pendingKeyword = adapter.bookSearchActivity.hotWords.get(position).name;
        BookSearchResultActivity.start(adapter.bookSearchActivity, adapter.bookSearchActivity.hotWords.get(position).name, 1);
    }
}
