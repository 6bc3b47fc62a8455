/*
 * Opens a chat with the other party of a child-to-child message when its view is clicked, choosing
 * between sender and recipient by comparing them with the current default child.
 */
package com.branelia.adapter;

import android.view.View;

import com.branelia.AppState;
import com.branelia.library.ChatActivity;
import com.branelia.network.model.ChildMessageModel;

class ChildMessageClickListener implements View.OnClickListener{
    final CommentAdapter owner;
    final ChildMessageModel message;

    ChildMessageClickListener(CommentAdapter owner, ChildMessageModel message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        String name;
        int id;

        // If the default child received the message, the chat opens with the sender. In every
        // other case it opens with the recipient, including when the default child sent the
        // message.
        if (AppState.getInstance().getDefaultChildId() == message.tochildrenid) {
            name = message.fromname;
            id = message.fromchildrenid;
        } else {
            name = message.toname;
            id = message.tochildrenid;
        }
        ChatActivity.start(owner.context, id, name);
    }
}
