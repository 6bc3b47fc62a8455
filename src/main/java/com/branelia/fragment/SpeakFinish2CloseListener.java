/*
 * Close listener that pops the fragment's child back stack at once, so closing returns to the page
 * beneath the top child fragment.
 */
package com.branelia.fragment;

import com.cyrerex.lib.ui.BaseFragment;

class SpeakFinish2CloseListener implements BaseFragment.OnCloseListener {

    final SpeakFinishFragment2 fragment;

    SpeakFinish2CloseListener(SpeakFinishFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        fragment.getChildFragmentManager().popBackStackImmediate();
    }
}
