// Stand-in for the Tencent location SDK (com.tencent.map.geolocation.TencentLocationRequest): how often fixes
// come while updates are requested.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    long interval = 10 * 1000;

    private TencentLocationRequest() {
    }

    /**
     * Only the interval is kept; real requests carry more settings, such as a request level.
     */
    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
