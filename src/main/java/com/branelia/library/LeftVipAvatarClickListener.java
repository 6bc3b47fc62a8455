package com.branelia.library;

import com.branelia.network.model.ChildMessageModel;

/**
 * The VIP form of the left avatar opens the same space.
 */
class LeftVipAvatarClickListener extends LeftAvatarClickListener {
	LeftVipAvatarClickListener(ChatMessageAdapter adapter, ChildMessageModel message) {
		super(adapter, message);
	}
}
