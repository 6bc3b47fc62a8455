/*
 * On each tap, opens a new ResetFragment in the parent activity's R.id.fragment_layout container.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.channelmobileteacher.R;

class OpenResetClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    OpenResetClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ResetFragment newFragment = new ResetFragment();
        fragment.getParentActivity().addFragment(newFragment, R.id.fragment_layout);
    }
}
