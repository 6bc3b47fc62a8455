/*
 * Drives voice recording from the touches on the record button.
 */
package com.branelia.library;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press to record, release to stop and send.
 */
class ChatBaseRecordTouchListener implements View.OnTouchListener {
	final ChatBaseActivity activity;

	ChatBaseRecordTouchListener(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// getAction is not masked, so multi-touch pointer events fall through to default and are
		// ignored.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.startVoiceRecord();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			activity.finishVoiceRecord();
			break;
		default:
			break;
		}
		// Returning true consumes the DOWN, which Android needs before it delivers the later UP or
		// CANCEL that ends the recording.
		return true;
	}
}
