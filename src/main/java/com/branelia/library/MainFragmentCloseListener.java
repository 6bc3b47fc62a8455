/*
 * Close listener for a fragment shown over the main activity. It always hides the overlay. If a
 * closeable fragment is set, it also removes that fragment and updates the fragment state.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragment;

class MainFragmentCloseListener implements BaseFragment.OnCloseListener {
    final MainActivity activity;

    MainFragmentCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        this.activity.hideFragmentOverlay();
        if (this.activity.closeableFragment != null) {
            this.activity.removeFragment(this.activity.closeableFragment, -1);
            this.activity.updateFragmentState();
        }
    }
}
