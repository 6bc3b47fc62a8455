/*
 * Drives hold-to-talk recording on the record button: pressing starts recording and the animation,
 * sliding up past 150 px cancels, and releasing stops and may send. Three activity flags decide
 * the send. hasMoreHistory is true while the finger is outside the cancel zone. hasMoreMessages is
 * set on press. canRefresh is cleared for recordings shorter than one second.
 */
package com.branelia.library;

import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.utils.ToastUtils;

class ChatVoiceTouchListener implements View.OnTouchListener {
	final ChatActivity activity;

	ChatVoiceTouchListener(ChatActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			ViewEffectUtils.applyPressedEffect(this.activity.recordButton);
			this.activity.hasMoreHistory = true;
			this.activity.hasMoreMessages = true;
			this.activity.canRefresh = true;
			this.activity.voiceAnimView.setVisibility(View.VISIBLE);
			this.activity.voiceAnimation.start();
			this.activity.startRecording();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			ViewEffectUtils.clearPressedEffect(this.activity.recordButton);
			this.activity.voiceAnimView.setVisibility(View.GONE);
			this.activity.voiceAnimation.stop();
			if (this.activity.recorder != null) {
				this.activity.stopRecording();
			}
			// Counts whole seconds since recordStartTime, truncated. A 900 ms press gives 0, which
			// shows the too-short toast unless the recording was already cancelled.
			long duration = (System.currentTimeMillis() - this.activity.recordStartTime) / 1000L;
			if (((int) duration) < 1 && this.activity.hasMoreHistory) {
				ToastUtils.showToast(this.activity, R.string.short_time);
				this.activity.canRefresh = false;
			}
			if (this.activity.hasMoreHistory && this.activity.hasMoreMessages && this.activity.canRefresh) {
				// Audio is sent as message type 3, in the form the activity's encoder produces.
				this.activity.sendMessage(3, this.activity.encodeRecordedAudio());
			}
			// Removes the activity's recording timer callback on every release or cancel.
			this.activity.handler.removeCallbacks(this.activity.recordTimer);
			break;
		case MotionEvent.ACTION_MOVE:
			// Y is measured from the button's top, so a negative value means the finger has moved
			// above the button.
			if (motionEvent.getY() < -150F) {
				this.activity.voiceAnimation.stop();
				this.activity.voiceAnimView.setImageResource(R.drawable.cancel_voice);
				this.activity.hasMoreHistory = false;
			} else {
				this.activity.voiceAnimView.setImageResource(R.drawable.voice_anim);
				// Fetches the drawable again after the image is reset, so the start call acts on
				// the current animation.
				this.activity.voiceAnimation = (AnimationDrawable) this.activity.voiceAnimView.getDrawable();
				this.activity.voiceAnimation.start();
				this.activity.hasMoreHistory = true;
			}
			break;
		}
		// Returning true consumes every event, so the move and up events keep arriving at this
		// listener.
		return true;
	}
}
