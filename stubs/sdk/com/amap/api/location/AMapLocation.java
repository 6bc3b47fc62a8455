/*
 * Stand-in for the AMap (Gaode) location SDK (device location service, not available here): a
 * location fix with its place names.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final String province;
    private final String city;
    private final String district;

    public AMapLocation(String provider, String province, String city, String district) {
        super(provider);
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
