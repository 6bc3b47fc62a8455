package com.branelia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service that finds where the device is once it starts; LocationHelper keeps the
 * place name.
 */
public class GyService extends Service {
	private LocationHelper locationHelper;

	@Override
	public void onCreate() {
		super.onCreate();
		locationHelper = new LocationHelper(this);
		locationHelper.startLocation();
	}

	@Override
	public void onDestroy() {
		// Location still running when the service goes is stopped with it.
		locationHelper.stopLocation();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
