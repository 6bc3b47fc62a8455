/*
 * Close button handler that hides the soft keyboard for the activity and then finishes the
 * activity.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.utility.KeyboardUtils;

class SignNewCloseListener implements View.OnClickListener {
    final SignNewActivity1 activity;

    SignNewCloseListener(SignNewActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
        activity.finish();
    }
}
