/*
 * Closes ListenActivity when its close control is tapped, making no other state change here.
 */
package com.branelia.library;

import android.view.View;

class ListenCloseClickListener implements View.OnClickListener {
    final ListenActivity activity;

    ListenCloseClickListener(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
