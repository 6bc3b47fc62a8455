/*
 * Closes the sign screen on click, hiding the soft keyboard through KeyboardUtils before the
 * activity finishes.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.utility.KeyboardUtils;

class SignCloseListener implements View.OnClickListener {
    final SignNewActivity activity;

    SignCloseListener(SignNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity);
        activity.finish();
    }
}
