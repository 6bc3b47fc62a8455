/*
 * Empties the search input field of a ListenSearchFragment when the clear control is tapped.
 */
package com.branelia.fragment;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final ListenSearchFragment fragment;

    ClearSearchClickListener(ListenSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.searchInput.setText("");
    }
}
