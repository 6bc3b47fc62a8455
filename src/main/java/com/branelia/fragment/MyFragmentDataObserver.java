/*
 * Data observer that ignores its flag, reloads the fragment's history, then tells the adapter its
 * data changed so the list redraws.
 */
package com.branelia.fragment;

import com.branelia.event.DataObserver;

class MyFragmentDataObserver implements DataObserver<Boolean> {
    final MooreMyFragment fragment;

    MyFragmentDataObserver(MooreMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notify(Boolean isRefresh) {
        fragment.loadHistory();
        fragment.adapter.notifyDataSetChanged();
    }
}
