/*
 * When a child fragment of SpeakFinishFragnmet1 reports that it has closed, pops the top entry of
 * that fragment's child back stack at once instead of scheduling the pop.
 */
package com.branelia.fragment;

import com.cyrerex.lib.ui.BaseFragment;

class ChildFragmentCloseListener implements BaseFragment.OnCloseListener {
    final SpeakFinishFragnmet1 fragment;

    ChildFragmentCloseListener(SpeakFinishFragnmet1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        fragment.getChildFragmentManager().popBackStackImmediate();
    }

}
