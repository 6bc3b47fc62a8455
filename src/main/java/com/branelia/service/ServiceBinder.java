/*
 * Binder returned by onBind so that bound clients in the same process get the MooerService
 * instance and call it directly.
 */
package com.branelia.service;

import android.os.Binder;

public class ServiceBinder extends Binder {

	final MooerService service;

	public ServiceBinder(MooerService service) {
		this.service = service;
	}

	public MooerService getService() {
		return service;
	}
}
