/*
 * Sets the service's index, then plays that song on a new thread; an index past the end falls back
 * to 0 in getCurrentSong.
 */
package com.branelia.service;

class PlaySongAtIndexThread extends Thread {
	final MooerService service;
	final int index;
	
	PlaySongAtIndexThread(MooerService service, int index) {
		this.service = service;
		this.index = index;
	}

	@Override
	public void run() {
		service.currentIndex = index;
		service.playSong(service.getCurrentSong());
	}
}
