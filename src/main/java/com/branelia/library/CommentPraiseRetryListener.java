/*
 * Retry action for a failed first praise load. A click calls loadComments(true) on the activity
 * reached through the failed callback.
 */
package com.branelia.library;

import android.view.View;

class CommentPraiseRetryListener implements View.OnClickListener {

    final CommentPraiseLoadCallback callback;

    CommentPraiseRetryListener(CommentPraiseLoadCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.loadComments(true);
    }
}
