// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.model.LatLng): a point in degrees.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.io.Serializable;

public class LatLng implements Serializable {
    public double latitude;
    public double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
