/*
 * Handles the back control on the search result page. With no results, or with no selected ids, it
 * hides the keyboard and closes the page with -1, calling finishSelection first in the no-ids
 * case. Otherwise it drops the last character of selectedIds and passes the rest to searchKeyword.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.branelia.utility.KeyboardUtils;

class SearchResultBackListener implements View.OnClickListener {
    final ListenSearchResultFragment fragment;

    SearchResultBackListener(ListenSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // With no results there is no selection to act on, so the page closes at once.
        if (this.fragment.resultAdapter.getSongs().size() == 0) {
            KeyboardUtils.hideKeyboard(this.fragment.getActivity());
            this.fragment.closeSelf(-1);
            return;
        }
        for (int i = 0; i < this.fragment.resultAdapter.getSongs().size(); i++) {
        }
        if (TextUtils.isEmpty(this.fragment.selectedIds)) {
            KeyboardUtils.hideKeyboard(this.fragment.getActivity());
            this.fragment.finishSelection();
            this.fragment.closeSelf(-1);
            return;
        }
        // The trimmed value replaces the field before the request, so later reads of selectedIds
        // see it without that last character.
        this.fragment.selectedIds = this.fragment.selectedIds.substring(0, this.fragment.selectedIds.length() - 1);
        ListenSearchResultFragment.searchKeyword(this.fragment, this.fragment.selectedIds);
    }
}
