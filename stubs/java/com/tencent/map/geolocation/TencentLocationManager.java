// Stand-in for the Tencent location SDK (com.tencent.map.geolocation.TencentLocationManager). The device's
// position is a setting: Java system property md.location = "lat,lng" (default 30.2741,120.1551), with the
// city from md.location.city (default 杭州市). requestLocationUpdates hands the listener a fix on the main
// looper at once and then again every request interval until removeUpdates; the setting is read for each
// fix, so changing it moves the device. A setting that is not "lat,lng" gives failed fixes (error 404).
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static TencentLocationManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    private TencentLocationManager() {
    }

    /**
     * The context is ignored here, and one manager is shared; the real manager uses the context to
     * reach the device's location services.
     */
    public static TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /**
     * @return 0: updates started (a listener already registered is re-registered with the new request)
     */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        // This stub always returns 0, whereas the real SDK returns a nonzero code when updates
        // cannot start.
        removeUpdates(listener);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                deliver(listener);
                // The listener may have removed itself while handling the fix.
                if (updates.get(listener) == this) {
                    handler.postDelayed(this, Math.max(1, request.interval));
                }
            }
        };
        updates.put(listener, tick);
        handler.post(tick);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable tick = updates.remove(listener);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
    }

    private static void deliver(TencentLocationListener listener) {
        String setting = System.getProperty("md.location", "30.2741,120.1551");
        String[] parts = setting.split(",");
        double lat;
        double lng;
        try {
            if (parts.length != 2) {
                throw new NumberFormatException(setting);
            }
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException e) {
            listener.onLocationChanged(null, 404, "md.location is not \"lat,lng\": " + setting);
            return;
        }
        listener.onLocationChanged(new Fix(lat, lng, System.getProperty("md.location.city", "杭州市")),
                TencentLocation.ERROR_OK, "OK");
    }

    private static class Fix implements TencentLocation {
        private final double latitude;
        private final double longitude;
        private final String city;

        Fix(double latitude, double longitude, String city) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.city = city;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public String getCity() {
            return city;
        }

        @Override
        public String getProvider() {
            // Always "gps" here; a real fix may also come from the network provider.
            return "gps";
        }

        /**
         * The device stands still.
         */
        @Override
        public float getBearing() {
            return 0;
        }

        /**
         * The position is the setting itself, so it is exact.
         */
        @Override
        public float getAccuracy() {
            return 0;
        }
    }
}
