/*
 * Adds nothing to LeftPictureClickListener; a picture tap on the right behaves like one on the
 * left.
 */
package com.branelia.library;

import com.branelia.network.model.ChildMessageModel;

class RightPictureClickListener extends LeftPictureClickListener {
	RightPictureClickListener(ChatMessageAdapter adapter, ChildMessageModel message) {
		super(adapter, message);
	}
}
