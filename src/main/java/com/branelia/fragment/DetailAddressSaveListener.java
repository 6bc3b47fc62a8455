/*
 * Click handler for the address form's save control that only calls saveAddress on the fragment.
 */
package com.branelia.fragment;

import android.view.View;

class DetailAddressSaveListener implements View.OnClickListener {
    final DetailAddressFragment fragment;

    DetailAddressSaveListener(DetailAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.saveAddress();
    }
}
