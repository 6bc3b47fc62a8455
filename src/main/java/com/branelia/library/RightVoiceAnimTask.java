/*
 * Adds nothing to LeftVoiceAnimTask; voice animations on the right run exactly like those on the
 * left.
 */
package com.branelia.library;

import android.graphics.drawable.AnimationDrawable;

class RightVoiceAnimTask extends LeftVoiceAnimTask {
	RightVoiceAnimTask(ChatMessageAdapter adapter, AnimationDrawable animation) {
		super(adapter, animation);
	}
}
