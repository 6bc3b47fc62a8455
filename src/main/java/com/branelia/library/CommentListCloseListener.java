/*
 * Closes the comment list screen when the bound view is clicked, by finishing its activity.
 */
package com.branelia.library;

import android.view.View;

class CommentListCloseListener implements View.OnClickListener {

    final CommentListActivity activity;

    CommentListCloseListener(CommentListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
