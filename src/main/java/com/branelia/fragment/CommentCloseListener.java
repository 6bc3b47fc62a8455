/*
 * Closes the comment list fragment by calling closeSelf with 0 each time the bound view is tapped.
 */
package com.branelia.fragment;

import android.view.View;

class CommentCloseListener implements View.OnClickListener {
    final CommentListFragment fragment;

    CommentCloseListener(CommentListFragment commentListFragment) {
        fragment = commentListFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeSelf(0);
    }
}
