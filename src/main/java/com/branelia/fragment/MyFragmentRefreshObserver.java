/*
 * Refresh observer that ignores the flag it receives and always reloads MooreMyFragment with
 * loadData(true).
 */
package com.branelia.fragment;

import com.branelia.event.RefreshObserver;

class MyFragmentRefreshObserver implements RefreshObserver<Boolean> {
    final MooreMyFragment fragment;

    MyFragmentRefreshObserver(MooreMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notify(Boolean isRefresh) {
        fragment.loadData(true);
    }
}
