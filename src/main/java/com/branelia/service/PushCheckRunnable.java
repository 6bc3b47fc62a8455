package com.branelia.service;

/**
 * The daemon's check that the push service is alive.
 */
class PushCheckRunnable implements Runnable {
	final GexinDeamonService service;

	PushCheckRunnable(GexinDeamonService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.checkPushProcess();
	}
}
