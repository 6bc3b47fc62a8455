/*
 * Adds nothing to LeftVoiceClickListener; a voice tap on the right is handled like one on the
 * left.
 */
package com.branelia.library;

import com.branelia.network.model.ChildMessageModel;

class RightVoiceClickListener extends LeftVoiceClickListener {
	RightVoiceClickListener(ChatMessageAdapter adapter, ChildMessageModel message) {
		super(adapter, message);
	}
}
