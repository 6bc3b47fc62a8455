/*
 * Retry action for a failed first history load. A click calls loadHistory(true) on the activity
 * reached through the failed callback.
 */
package com.branelia.library;

import android.view.View;

class ConvertGuaBiRetryListener implements View.OnClickListener {

    final ConvertGuaBiListCallback callback;

    ConvertGuaBiRetryListener(ConvertGuaBiListCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.loadHistory(true);
    }
}
