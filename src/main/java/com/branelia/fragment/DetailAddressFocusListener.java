/*
 * Click handler for the area field. It hides the keyboard, focuses areaEdit with the cursor after
 * its last character, then calls loadLocations.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.utility.KeyboardUtils;

class DetailAddressFocusListener implements View.OnClickListener {
    final DetailAddressFragment fragment;

    DetailAddressFocusListener(DetailAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(fragment.getActivity());
        fragment.areaEdit.requestFocus();
        // Setting the selection to the text length, such as 6 for a six-character entry, places
        // the cursor at the end.
        fragment.areaEdit.setSelection(fragment.areaEdit.getText().toString().length());
        fragment.loadLocations();
    }
}
