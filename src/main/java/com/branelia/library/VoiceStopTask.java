package com.branelia.library;

/**
 * Encodes the finished recording off the UI thread, then sends it as a type 3 message on the UI
 * thread.
 */
class VoiceStopTask extends Thread {
	final ChatBaseActivity activity;

	VoiceStopTask(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final String voice = activity.encodeRecordedAudio();
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				if (voice.length() > 0) {
					activity.sendMessage(3, voice);
				}
			}
		});
	}
}
