/*
 * Opens the children space of the tapped child, using the adapter's context.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDChildrenModel;

/**
 * Opens the space of the recommended child whose plain avatar was tapped.
 */
class ChildAvatarClickListener implements View.OnClickListener {
    final RecommendChildAdapter owner;
    final int index;
    final HDChildrenModel child;

    ChildAvatarClickListener(RecommendChildAdapter owner, int index, HDChildrenModel child) {
        this.owner = owner;
        this.index = index;
        this.child = child;
    }

    @Override
    public void onClick(View view) {
        // Only child.childrenId is read here; index is stored but not read in this method. The
        // false flag is passed to ChildrenSpaceActivity.start as it is.
        ChildrenSpaceActivity.start(owner.context, false, child.childrenId);
    }
}
