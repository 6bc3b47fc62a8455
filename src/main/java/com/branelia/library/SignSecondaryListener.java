package com.branelia.library;

import android.view.View;

class SignSecondaryListener implements View.OnClickListener {
    final SignNewActivity activity;

    SignSecondaryListener(SignNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same action as the primary listener; both submit the sign-in.
        activity.submitSign();
    }
}
