package com.branelia.fragment;

/**
 * While a line is being recorded, redraws the caption cards every 200 ms so the line's time bar
 * moves (the adapter reports a timeout once it is full).
 */
class RecognizeDelayRunnable implements Runnable {
	final SpeakPartFragment fragment;

	RecognizeDelayRunnable(SpeakPartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.isRecognizing && fragment.captionModel != null && fragment.captionModel.recordStartTime > 0
				&& fragment.captionAdapter != null) {
			fragment.captionAdapter.notifyDataSetChanged();
			fragment.getHandler().postDelayed(this, 200);
		}
	}
}
