package com.branelia.library;

import android.view.View;

import com.branelia.AppState;
import com.branelia.network.model.ChildMessageModel;

/**
 * Opens the space of the child shown on the right, the mirror of the left side.
 */
class RightAvatarClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final ChildMessageModel message;

	RightAvatarClickListener(ChatMessageAdapter adapter, ChildMessageModel message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		long id = AppState.getInstance().getDefaultChildId() == message.tochildrenid ? message.tochildrenid
				: message.fromchildrenid;
		ChildrenSpaceActivity.start(adapter.activity, false, id);
	}
}
