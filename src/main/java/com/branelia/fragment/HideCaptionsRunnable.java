/*
 * When run, turns the captions fragment's caption mode off; meant to be posted on a handler.
 */
package com.branelia.fragment;

class HideCaptionsRunnable implements Runnable {
	final MooreSongCaptionsFragment fragment;

	HideCaptionsRunnable(MooreSongCaptionsFragment _outer) {
		this.fragment = _outer;
	}

	@Override
	public void run() {
		fragment.setCaptionMode(false);
	}
}
