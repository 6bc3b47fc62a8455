package com.branelia.library;

import android.view.View;

class SignPrimaryListener implements View.OnClickListener {
    final SignNewActivity activity;

    SignPrimaryListener(SignNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same action as the secondary listener; both submit the sign-in.
        activity.submitSign();
    }
}
