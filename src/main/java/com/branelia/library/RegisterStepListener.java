/*
 * Starts registration by calling doRegister on the activity each time the bound view is clicked.
 */
package com.branelia.library;

import android.view.View;

class RegisterStepListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterStepListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.doRegister();
    }
}
