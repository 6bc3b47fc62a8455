/*
 * Retry action for a failed first comment load. A click calls loadComments(true) on the activity
 * reached through the failed callback.
 */
package com.branelia.library;

import android.view.View;

class CommentListRetryListener implements View.OnClickListener {

    final CommentListLoadCallback callback;

    CommentListRetryListener(CommentListLoadCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.loadComments(true);
    }
}
