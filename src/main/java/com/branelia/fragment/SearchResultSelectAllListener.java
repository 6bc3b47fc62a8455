/*
 * Toggles select-all on the search result list: a checked box clears the adapter's selection and
 * unchecks itself, and an unchecked box marks every entry selected and checks itself. The list is
 * redrawn afterwards.
 */
package com.branelia.fragment;

import android.view.View;

class SearchResultSelectAllListener implements View.OnClickListener {
    final ListenSearchResultFragment fragment;

    SearchResultSelectAllListener(ListenSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // With no results the tap does nothing, so the box cannot change state over an empty list.
        if (this.fragment.resultAdapter.getSongs().size() != 0) {
            int i;
            if (this.fragment.selectAllCheckBox.isChecked()) {
                this.fragment.resultAdapter.clearSelection(true);
                this.fragment.selectAllCheckBox.setChecked(false);
            } else {
                // Sets keys 0 to size minus 1 of the adapter's map to true, which assumes the map
                // is keyed by row position.
                for (i = 0; i < this.fragment.resultAdapter.getCheckedMap().size(); i++) {
                    this.fragment.resultAdapter.getCheckedMap().put(i, true);
                }
                this.fragment.selectAllCheckBox.setChecked(true);
            }
            // Redraws the list so each row's checkbox shows the new map.
            this.fragment.resultAdapter.notifyDataSetChanged();
        }
    }
}
