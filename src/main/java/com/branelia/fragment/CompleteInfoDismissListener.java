/*
 * Picker dismiss listener for the info form. onDismiss does nothing, so closing the picker leaves
 * the form as it was.
 */
package com.branelia.fragment;

import com.branelia.widget.pickerview.listener.OnDismissListener;

class CompleteInfoDismissListener implements OnDismissListener {
    final CompleteInfoFragment fragment;

    CompleteInfoDismissListener(CompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(Object o) {

    }
}
