/*
 * Switches the register screen to login. Each click reports a stats action and then adds a new
 * LoginFragment into RegisterActivity's fragment_layout container.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.LoginFragment;

class RegisterLoginSwitchListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterLoginSwitchListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam19);
        activity.addFragment(new LoginFragment(), R.id.fragment_layout);
    }
}
