/*
 * Runnable posted by the notify listener. On the handler's thread it refreshes the radio
 * fragment's playback display for the notified song, passing true, and then updates the play
 * button.
 */
package com.branelia.fragment;

import com.branelia.network.model.MooerBaseSongModel;

class RadioNotifyRunnable implements Runnable {

	final RadioNotifyListener listener;
	final MooerBaseSongModel model;
	
	 RadioNotifyRunnable(RadioNotifyListener listener, MooerBaseSongModel model) {
		this.listener=listener;
		this.model=model;
	}
	
	@Override
	public void run() {
		listener.fragment.updatePlayback(model, true);
		listener.fragment.updatePlayButton();
	}
	
}
