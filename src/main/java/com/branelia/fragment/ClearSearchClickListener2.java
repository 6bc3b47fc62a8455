/*
 * Empties the search box of the listen-search result fragment; the keyword already stored on the
 * fragment is left unchanged.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * 清空按钮的点击事件
 */
class ClearSearchClickListener2 implements View.OnClickListener {
    final ListenSearchResultFragment fragment;

    ClearSearchClickListener2(ListenSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchEditText.setText("");
    }
}
