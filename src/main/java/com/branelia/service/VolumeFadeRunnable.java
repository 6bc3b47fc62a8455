/*
 * Fade step for MooerService: each run lowers the music stream volume to three quarters. It
 * reschedules itself five minutes later until the volume it reads is zero.
 */
package com.branelia.service;

import android.media.AudioManager;

import com.branelia.BraneliaApp;

class VolumeFadeRunnable implements Runnable  {

	final MooerService  service;
	
	VolumeFadeRunnable(MooerService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.savedVolume = service.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if(service.savedVolume > 0) {
			// Division comes first: 8 gives 6, then 3, then 0, and the run after that stops;
			// volumes 1 to 3 drop straight to 0.
			service.savedVolume = service.savedVolume/4*3;
			service.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, service.savedVolume, 0);
			BraneliaApp.getHandler().postDelayed(service.volumeFadeRunnable, 5*60*1000);
		}
	}
}
