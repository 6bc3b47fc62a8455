/*
 * Retry handler for the comment empty view; it reloads the first page through loadComments(true)
 * on the callback's activity.
 */
package com.branelia.library;

import android.view.View;

class WorkCommentRetryListener implements View.OnClickListener {

	final WorkCommentListCallback callback;
	
	WorkCommentRetryListener(WorkCommentListCallback callback) {
		this.callback = callback;
	}
	
	@Override
    public void onClick(View v) {
		callback.activity.loadComments(true);
    }

}
