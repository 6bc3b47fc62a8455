package com.branelia.service;

/**
 * Starts the chosen song of a new group from its beginning and marks the service playing.
 */
class PlayStartTask implements Runnable {
	final HDListenModeService service;

	PlayStartTask(HDListenModeService service) {
		this.service = service;
	}

	@Override
	public void run() {
		HDListenModeService.setPlaying(true);
		service.playSong(HDListenModeService.currentSong, 0, true);
	}
}
