/*
 * Checks the voice recording each second and stops it once 60 seconds have passed, then hides the
 * voice animation and shows the time-limit toast.
 */
package com.branelia.library;

import android.annotation.TargetApi;
import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.ToastUtils;

class VoiceTimerTask implements Runnable {
	final ChatActivity activity;

	VoiceTimerTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	@TargetApi(11)
	public void run() {
		// A cancelled recording ends the chain, because nothing is posted again.
		if (!activity.recordCancelled) {
			// Seconds left are 60 minus the whole seconds elapsed: at 59.5 s this gives 1 and the
			// check is posted again, and at 60.0 s it gives 0 and recording stops.
			int sec = 60 - (int) ((System.currentTimeMillis() - activity.recordStartTime) / 1000L);
			if (sec > 0) {
				// The activity's recordTimer is posted again, not this instance, so that field
				// must hold the task to repeat.
				activity.handler.postDelayed(activity.recordTimer, 1000);
			} else {
				if (activity.recorder != null) {
					activity.stopRecording();
				}
				activity.hasMoreMessages = false;

				activity.voiceAnimView.setVisibility(View.GONE);
				if (activity.voiceAnimation.isRunning()) {
					activity.voiceAnimation.stop();
				}
				ToastUtils.showToast(activity, R.string.voice_time_limit);
			}
		}
	}
}
