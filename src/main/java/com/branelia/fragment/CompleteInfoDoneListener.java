/*
 * Click handler for the info form's done control. It runs the same steps as the close handler, in
 * the same order: saveInfo, then hiding the keyboard, then closeSelf(0).
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.utility.KeyboardUtils;

class CompleteInfoDoneListener implements View.OnClickListener {
    final CompleteInfoFragment fragment;

    CompleteInfoDoneListener(CompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.saveInfo();
        KeyboardUtils.hideKeyboard(fragment.getActivity());
        fragment.closeSelf(0);
    }
}
