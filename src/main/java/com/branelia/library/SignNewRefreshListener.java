package com.branelia.library;

import android.view.View;

class SignNewRefreshListener implements View.OnClickListener{
    final SignNewActivity1 activity;

    SignNewRefreshListener(SignNewActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same action as SignNewReloadListener: both submit the sign-in.
        activity.submitSign();
    }
}
