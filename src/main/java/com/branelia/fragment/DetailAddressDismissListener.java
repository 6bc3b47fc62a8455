/*
 * Picker dismiss listener for the address form. onDismiss is empty, so dismissing the picker
 * changes nothing.
 */
package com.branelia.fragment;

import com.branelia.widget.pickerview.listener.OnDismissListener;

class DetailAddressDismissListener implements OnDismissListener {
    final DetailAddressFragment fragment;

    DetailAddressDismissListener(DetailAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(Object o) {

    }
}
