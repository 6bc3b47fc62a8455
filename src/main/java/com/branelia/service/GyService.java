package com.branelia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service that finds where the device is once it starts; LocationHelper keeps the
 * place name.
 */
public class GyService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		new LocationHelper(this).startLocation();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
