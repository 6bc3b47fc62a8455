/*
 * Dismiss handler for login: hides the soft keyboard for the fragment's activity, then closes the
 * fragment and reports Activity.RESULT_CANCELED to its caller.
 */
package com.branelia.fragment;

import android.app.Activity;
import android.view.View;

import com.branelia.utility.KeyboardUtils;

class LoginDismissClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginDismissClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput(fragment.getActivity()); // 隐藏输入法

        fragment.closeSelf(Activity.RESULT_CANCELED);
    }
}
