/*
 * Stand-in for the Baidu location SDK (not served): one fix, filled by LocationClient from the
 * platform's last known location and Geocoder. Coordinates are as the platform gives them.
 */
package com.baidu.location;

public class BDLocation {

    /** Location types as the SDK numbers them: a GPS fix, a network fix. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    double latitude;
    double longitude;
    int locType;
    String addrStr;
    String country;
    String province;
    String city;
    String district;
    String street;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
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

    public String getStreet() {
        return street;
    }
}
