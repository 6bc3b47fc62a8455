/*
 * Click handler that opens WorkDetailActivity for the message's mixvideoId, using the adapter's
 * activity as the starting context; the message is captured when the listener is created.
 */
package com.branelia.adapter;

import android.view.View;

import com.branelia.library.WorkDetailActivity;
import com.branelia.network.model.ChildMessageModel;

class WorkDetailClickListener implements View.OnClickListener {
    final CommentMessageAdapter adapter;
    final ChildMessageModel message;

    WorkDetailClickListener(CommentMessageAdapter adapter,
            ChildMessageModel message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        WorkDetailActivity.start(adapter.activity, message.mixvideoId);
    }
}
