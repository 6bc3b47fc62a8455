/*
 * Handles the dialog's register-now callback by placing a freshly created RegisterFragment in
 * SignNewActivity's fragment_layout container on each call.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.RegisterFragment;
import com.branelia.widget.RegisterHintDialog.RegisterCallBack;

class RegisterNowListener implements RegisterCallBack {
    final SignNewActivity activity;

    RegisterNowListener(SignNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void atOnceRegister() {
        activity.addFragment(new RegisterFragment(), R.id.fragment_layout);
    }
}
