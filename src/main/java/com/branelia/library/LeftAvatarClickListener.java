package com.branelia.library;

import android.view.View;

import com.branelia.AppState;
import com.branelia.network.model.ChildMessageModel;

/**
 * Opens the space of the child shown on the left: the sender when the current child received the
 * message, otherwise the receiver.
 */
class LeftAvatarClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final ChildMessageModel message;

	LeftAvatarClickListener(ChatMessageAdapter adapter, ChildMessageModel message) {
		this.adapter = adapter;
		this.message = message;
	}

	long shownChildId() {
		return AppState.getInstance().getDefaultChildId() == message.tochildrenid ? message.fromchildrenid
				: message.tochildrenid;
	}

	@Override
	public void onClick(View v) {
		ChildrenSpaceActivity.start(adapter.activity, false, shownChildId());
	}
}
