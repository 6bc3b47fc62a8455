/*
 * Stand-in for the AMap (Gaode) location SDK (not available here): the location listener.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
