package com.branelia.fragment;

import com.cyrerex.lib.ui.BaseFragment;

/**
 * Closing the medal takes its entry off the screen's back stack.
 */
class WinMedalCloseListener implements BaseFragment.OnCloseListener {

    final UnpublishWorksFragment fragment;

    WinMedalCloseListener(UnpublishWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        fragment.getParentActivity().getSupportFragmentManager().popBackStackImmediate();
    }
}
