package com.branelia.library;

/**
 * Starts the recorder off the UI thread. When the recorder cannot start (no microphone or no
 * permission) the recording is dropped with a hint.
 */
class VoiceAnimStartTask extends Thread {
	final ChatBaseActivity activity;

	VoiceAnimStartTask(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.startRecording();
		} catch (Exception e) {
			activity.handler.post(new Runnable() {
				@Override
				public void run() {
					activity.recordingActive = false;
					activity.getVoiceAnimView().setVisibility(android.view.View.GONE);
					activity.showToast("录音失败，请检查是否开启录音权限");
				}
			});
		}
	}
}
