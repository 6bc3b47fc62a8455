/*
 * Close listener that pops SpeakFinishFragment's child back stack immediately, so the top child
 * fragment is gone before onClose returns.
 */
package com.branelia.fragment;

import com.cyrerex.lib.ui.BaseFragment;

class SpeakFinishCloseListener implements BaseFragment.OnCloseListener {

    final SpeakFinishFragment fragment;

    SpeakFinishCloseListener(SpeakFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        fragment.getChildFragmentManager().popBackStackImmediate();
    }
}
