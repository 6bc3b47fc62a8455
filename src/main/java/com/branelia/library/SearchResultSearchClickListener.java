/*
 * Runs a new search from the result screen's edit box. The trimmed text is stored as keyWord and
 * results reload with loadPage(true, true). Blank or whitespace-only input shows a prompt toast
 * instead, though keyWord is still overwritten.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

class SearchResultSearchClickListener implements View.OnClickListener {
    
    SearchResultSearchClickListener(BookSearchResultActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        this.activity.keyWord = this.activity.searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(this.activity.keyWord)) {
            this.activity.loadPage(true, true);
        } else {
            this.activity.showToast("请输入搜索内容");
        }
    }
    
    final BookSearchResultActivity activity;
}
