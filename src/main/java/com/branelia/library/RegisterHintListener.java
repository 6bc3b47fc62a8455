/*
 * Answers the register-hint dialog's callback by adding a new RegisterFragment to the activity's
 * fragment_layout container. Each call creates a fresh fragment.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.RegisterFragment;
import com.branelia.widget.RegisterHintDialog.RegisterCallBack;

class RegisterHintListener implements RegisterCallBack {
    final SignNewActivity activity;

    RegisterHintListener(SignNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void atOnceRegister() {
        activity.addFragment(new RegisterFragment(), R.id.fragment_layout);
    }
}
