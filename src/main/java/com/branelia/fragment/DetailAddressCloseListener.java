/*
 * Click handler that closes the address form with result code 0 without calling saveAddress first.
 */
package com.branelia.fragment;

import android.view.View;

class DetailAddressCloseListener implements View.OnClickListener {
    final DetailAddressFragment fragment;

    DetailAddressCloseListener(DetailAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeSelf(0);
    }
}
