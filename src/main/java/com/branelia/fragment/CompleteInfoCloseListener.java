/*
 * Click handler for the info form's close control. It saves the entered info, hides the soft
 * keyboard, then closes the fragment with result code 0.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.utility.KeyboardUtils;

class CompleteInfoCloseListener implements View.OnClickListener {
    final CompleteInfoFragment fragment;

    CompleteInfoCloseListener(CompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.saveInfo();
        KeyboardUtils.hideKeyboard(fragment.getActivity());
        fragment.closeSelf(0);
    }
}
