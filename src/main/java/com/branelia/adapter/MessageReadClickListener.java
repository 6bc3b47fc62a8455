/*
 * Message-row click that plays the voice through the adapter, marks the message read, hands it to
 * ChildMessageManager.addChatMessage and refreshes the list so the row shows as read.
 */
package com.branelia.adapter;

import android.view.View;

import com.branelia.manager.ChildMessageManager;
import com.branelia.network.model.ChildMessageModel;

class MessageReadClickListener implements View.OnClickListener {
    final CommentMessageAdapter adapter;

    final ChildMessageModel message;

    MessageReadClickListener(CommentMessageAdapter adapter,
            ChildMessageModel message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        adapter.playVoice(message);

        message.setIsRead(1);
        ChildMessageManager.getInstance().addChatMessage(message);
        adapter.notifyDataSetChanged();
    }
}
