/*
 * Click handler that opens ChildrenSpaceActivity from a message row, choosing which child id to
 * pass from the message's from and to ids.
 */
package com.branelia.adapter;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.ChildMessageModel;

class ChildSpaceClickListener implements View.OnClickListener {
    final CommentMessageAdapter adapter;

    final ChildMessageModel message;

    ChildSpaceClickListener(CommentMessageAdapter adapter,
            ChildMessageModel message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // When fromchildrenid and tochildrenid are both 0, childrenid is opened; any other pair
        // opens fromchildrenid, e.g. from 0 and to 7 still opens 0.
        if (message.fromchildrenid == 0 && message.tochildrenid == 0) {
            ChildrenSpaceActivity.start(adapter.activity, false,
                    message.childrenid);
        } else {
            ChildrenSpaceActivity.start(adapter.activity, false,
                    message.fromchildrenid);
        }
    }
}
