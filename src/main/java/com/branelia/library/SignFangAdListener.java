/*
 * Reads signAdInfo at click time, so it passes whatever SignAdCallback last stored, or the field's
 * initial value before that.
 */
package com.branelia.library;

import android.view.View;

class SignFangAdListener implements View.OnClickListener {
    final SignNewActivity activity;

    SignFangAdListener(SignNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleAdClick(activity.signAdInfo);
    }
}
