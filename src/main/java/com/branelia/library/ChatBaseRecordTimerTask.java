package com.branelia.library;

import android.os.SystemClock;

import com.branelia.channelmobileteacher.R;

/**
 * Runs once a second while recording; at 60 s the recording is stopped and sent.
 */
class ChatBaseRecordTimerTask implements Runnable {
	final ChatBaseActivity activity;

	ChatBaseRecordTimerTask(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.recordingActive) {
			return;
		}
		if (SystemClock.uptimeMillis() - activity.recordStartTime < 60 * 1000) {
			activity.handler.postDelayed(this, 1000);
		} else {
			activity.showToast(R.string.voice_time_limit);
			activity.finishVoiceRecord();
		}
	}
}
