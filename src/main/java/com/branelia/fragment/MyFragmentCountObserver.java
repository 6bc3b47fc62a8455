/*
 * Count observer for MooreMyFragment that ignores the count and reloads the fragment's data with
 * loadData(true).
 */
package com.branelia.fragment;

import com.branelia.event.CountObserver;

class MyFragmentCountObserver implements CountObserver<Integer> {
    final MooreMyFragment fragment;

    MyFragmentCountObserver(MooreMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notify(Integer count) {
        fragment.loadData(true);
    }
}
