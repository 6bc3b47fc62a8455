package com.branelia.library;

import android.view.View;

class SignNewReloadListener implements View.OnClickListener {
    final SignNewActivity1 activity;

    SignNewReloadListener(SignNewActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same action as SignNewRefreshListener: both submit the sign-in.
        activity.submitSign();
    }
}
