/*
 * Runs playSong for the service's current song on a new thread, started by
 * playCurrentInBackground.
 */
package com.branelia.service;

class PlayCurrentSongThread extends Thread {
	final MooerService service;
	
	PlayCurrentSongThread(MooerService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.playSong(service.getCurrentSong());
	}
}
