/*
 * Launches ThirdPartActivity from the login fragment's activity with the arguments 4 and 10000;
 * the sibling listeners pass 2 or 3 instead of 4.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.thirdpart.ThirdPartActivity;

class ThirdPartLoginTwoClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    ThirdPartLoginTwoClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ThirdPartActivity.launch(fragment.getActivity(),
                4, 10000);
    }
}
