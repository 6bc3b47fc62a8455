/*
 * Retry handler on the empty view shown when a refreshing load fails; tapping it reloads the works
 * list with refresh set.
 */
package com.branelia.fragment;

import android.view.View;

class EmptyViewRetryListener2 implements View.OnClickListener {

    final WorksLoadCallback callback;

    EmptyViewRetryListener2(WorksLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.loadPage(true);
    }
}
