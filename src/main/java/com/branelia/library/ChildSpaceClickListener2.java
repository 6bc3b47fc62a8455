/*
 * Opens ChildrenSpaceActivity through the adapter's context for the child captured at
 * construction. It passes the same false flag as the position-logging listener but writes no log.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDChildrenModel;

class ChildSpaceClickListener2 implements View.OnClickListener {
    final RecommendChildAdapter owner;
    final HDChildrenModel child;

    ChildSpaceClickListener2(RecommendChildAdapter owner, HDChildrenModel child) {
        this.owner = owner;
        this.child = child;
    }

    @Override
    public void onClick(View view) {
        ChildrenSpaceActivity.start(owner.context, false, child.childrenId);
    }
}
