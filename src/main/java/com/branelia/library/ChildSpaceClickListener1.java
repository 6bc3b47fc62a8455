/*
 * Opens ChildrenSpaceActivity for one recommended child on click, logging the list position first.
 * The adapter's context starts the screen, and the child's id selects whose space is shown.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDChildrenModel;
import com.cyrerex.lib.utils.GyLog;

class ChildSpaceClickListener1 implements View.OnClickListener {
    final RecommendChildAdapter owner;
    final HDChildrenModel child;
    final int position;

    ChildSpaceClickListener1(RecommendChildAdapter owner, int position, HDChildrenModel child) {
        this.owner = owner;
        this.position = position;
        this.child = child;
    }

    @Override
    public void onClick(View view) {
        GyLog.e("推荐的孩子下标--", position + "");
        ChildrenSpaceActivity.start(owner.context, false, child.childrenId);
    }
}
