/*
 * Closes the register screen on click, hiding the soft keyboard through KeyboardUtils before the
 * activity finishes.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.utility.KeyboardUtils;

class RegisterCloseListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterCloseListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity);
        activity.finish();
    }
}
