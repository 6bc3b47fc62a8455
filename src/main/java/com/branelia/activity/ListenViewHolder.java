package com.branelia.activity;

/**
 * Runs a second after a TV was bound by scanning: the scanner's work is done, so it closes.
 */
class ListenViewHolder implements Runnable {
	final BindResultCallback callback;

	ListenViewHolder(BindResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.finish();
	}
}
