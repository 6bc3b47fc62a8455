/*
 * Receives the location list for the address form. The loading indicator is hidden either way, and
 * only a successful response is stored and opens the area picker.
 */
package com.branelia.fragment;

import com.branelia.network.response.HDLocationResponse;
import com.cyrerex.lib.http.HttpCallback;

class DetailAddressLocationCallback extends HttpCallback<HDLocationResponse> {
    final DetailAddressFragment fragment;

    DetailAddressLocationCallback(DetailAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(HDLocationResponse response, Throwable error) {
        fragment.showLoading(false);
    }

    @Override
    public void onSuccess(HDLocationResponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            // The response is stored before showAreaPicker runs, so it is already on the fragment
            // when the picker opens.
            fragment.locationResponse = response;
            fragment.showAreaPicker();
        }
    }
}
