/*
 * Adds nothing to RightAvatarClickListener, so a VIP avatar on the right opens the same child
 * space.
 */
package com.branelia.library;

import com.branelia.network.model.ChildMessageModel;

class RightVipAvatarClickListener extends RightAvatarClickListener {
	RightVipAvatarClickListener(ChatMessageAdapter adapter, ChildMessageModel message) {
		super(adapter, message);
	}
}
