/*
 * Fetches a place name once through the AMap location SDK. startLocation registers this object for
 * network-only updates. The first update with a non-empty city and district writes a name to the
 * my_location preference and stops updates. The other callbacks only log.
 */
package com.branelia.service;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class LocationHelper implements AMapLocationListener{
	/**
	 * Used as the Context for LocationManagerProxy.
	 */
	private final GyService service;
	LocationManagerProxy  locationManager;

	LocationHelper(GyService service) {
		this.service = service;
	}
	
	final void startLocation() {
		GyLog.d("---------------------------startLocation()");
		locationManager = LocationManagerProxy.getInstance(service);
		
		// 纯网络定位，最短间隔60秒，距离间隔15米
		locationManager.setGpsEnable(false);
		locationManager.requestLocationData(
				"lbs", 60 * 1000, 15, this);

	}
	
	final void stopLocation() {
		GyLog.d("---------------------------stopLocation()");
		// The null check lets stopLocation run before startLocation or twice in a row; the field
		// is cleared either way.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		locationManager = null;
	}

	@Override
	public void onLocationChanged(Location arg0) {
		GyLog.d("---------------------------onLocationChanged()2");
	}
	
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		GyLog.d("---------------------------onLocationChanged()1");
		// City and district must both be non-empty, even when the province branch is used.
		if (aLocation != null)  if(!TextUtils.isEmpty(aLocation.getCity()) && !TextUtils.isEmpty(aLocation.getDistrict())){
			//省：aLocation.getProvince()、市：aLocation.getCity()、区：aLocation.getDistrict()
			String locationStr;
			if(!TextUtils.isEmpty(aLocation.getProvince())) {
				// With a province, the district is dropped: province P and city C give PC; without
				// a province, city C and district D give CD.
				locationStr = aLocation.getProvince() + aLocation.getCity();
			}else{
				locationStr = aLocation.getCity() + aLocation.getDistrict();
			}
			SharedPreferencesUtils.putString("my_location", locationStr);
			// Stopping here makes the first qualifying fix the only one stored.
			stopLocation();
			GyLog.d("---------------------------onLocationChanged() locationStr:"+locationStr);
		}
	}

	@Override
	public void onProviderDisabled(String arg0) {
		GyLog.d("---------------------------onProviderDisabled()"+arg0);
	}

	@Override
	public void onProviderEnabled(String arg0) {
		GyLog.d("---------------------------onProviderEnabled()"+arg0);
	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
		GyLog.d("---------------------------onStatusChanged()"+arg0);
	}
	
}
