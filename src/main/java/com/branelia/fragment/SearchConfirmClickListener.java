/*
 * Confirms the search page's selection. With no groups, or with no selected ids, it hides the
 * keyboard and closes the fragment with -1, after first calling finishSelection in the no-ids
 * case. Otherwise it drops the last character of selectedIds and submits the rest through
 * searchKeyword; SearchSubmitCallback then closes the page.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.branelia.utility.KeyboardUtils;

class SearchConfirmClickListener implements View.OnClickListener {
    final ListenSearchFragment fragment;

    SearchConfirmClickListener(ListenSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // A missing or empty group list means there is nothing to confirm, so the page closes
        // without touching the selection.
        if (this.fragment.songGroupResponse.songGroups == null || this.fragment.songGroupResponse.songGroups.size() == 0) {
            KeyboardUtils.hideKeyboard(this.fragment.getActivity());
            this.fragment.closeSelf(-1);
            return;
        }
        for (int i = 0; i < this.fragment.songGroupResponse.songGroups.size(); i++) {
            for (int i2 = 0; i2 < this.fragment.songGroupResponse.songGroups.get(i).songs.size(); i2++) {
                // the selection flag is read but not acted on
                if (this.fragment.selectionMaps.get(i).get(i2)) {
                }
            }
        }
        // An empty selectedIds means nothing to submit, so finishSelection runs before the close,
        // unlike the no-group branch above.
        if (TextUtils.isEmpty(this.fragment.selectedIds)) {
            KeyboardUtils.hideKeyboard(this.fragment.getActivity());
            this.fragment.finishSelection();
            this.fragment.closeSelf(-1);
        }else {
            // The shortened string is written back to the field before it is passed on, so the
            // fragment and the request see the same value.
            this.fragment.selectedIds = this.fragment.selectedIds.substring(0, this.fragment.selectedIds.length() - 1);
            ListenSearchFragment.searchKeyword(this.fragment, this.fragment.selectedIds);
        }
    }
}
