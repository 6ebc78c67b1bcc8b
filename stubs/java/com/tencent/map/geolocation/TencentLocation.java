// Stand-in for the Tencent location SDK (com.tencent.map.geolocation.TencentLocation): one fix.
package com.tencent.map.geolocation;

/**
 * The real interface has many more getters and error codes.
 */
public interface TencentLocation {
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    String getCity();

    String getProvider();

    float getBearing();

    float getAccuracy();
}
