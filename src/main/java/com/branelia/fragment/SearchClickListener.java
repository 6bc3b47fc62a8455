/*
 * Search-button handler: non-empty box text becomes the fragment's keyword and starts a refreshing
 * search, and an empty box does nothing.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;

/**
 * 搜索按钮的点击事件
 */
class SearchClickListener implements View.OnClickListener {

    final ListenSearchResultFragment fragment;

    SearchClickListener(ListenSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(fragment.searchEditText.getText().toString())) {
            // Stored on the fragment so that later pull refreshes in SearchRefreshListener reuse
            // this keyword.
            fragment.keyword = fragment.searchEditText.getText().toString();
            fragment.searchSongs(fragment.keyword, true/*刷新输入内容*/);
        }
    }
}
