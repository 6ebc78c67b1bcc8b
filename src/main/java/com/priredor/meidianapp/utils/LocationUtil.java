/*
 * Location helpers: a great-circle distance between two map points, checks for an installed
 * package and for an enabled location provider, and hand-offs to external map apps for driving
 * navigation. Each navigation method builds that app's own URI scheme, pastes in the destination
 * coordinates as given, and passes the URI to startMap. startMap targets that one package, and
 * isInstalled can tell beforehand whether the package is present.
 */
package com.priredor.meidianapp.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class LocationUtil {

    /**
     * Equatorial radius of the WGS 84 ellipsoid in metres, used here as the radius of a sphere.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 两点间的球面距离，单位米
     */
    public static double distanceBetween(LatLng start, LatLng end) {
        double lat1 = Math.toRadians(start.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.longitude - start.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Haversine formula. Math.min clamps a value pushed just above 1 by rounding, so asin
        // never returns NaN. One degree of longitude along the equator comes out at about 111 319
        // m.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 系统定位（GPS 或网络定位）是否打开
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 腾讯地图驾车导航到目的地
     */
    public static void toTencent(Context context, String lat, String lng) {
        Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=CurrentLocation"
                + "&to=目的地&tocoord=" + lat + "," + lng + "&referer=" + context.getPackageName());
        startMap(context, uri, "com.tencent.map");
    }

    /**
     * 高德地图导航到目的地
     */
    public static void toGaodeNavi(Context context, String lat, String lng) {
        Uri uri = Uri.parse("androidamap://navi?sourceApplication=" + context.getPackageName()
                + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2");
        startMap(context, uri, "com.autonavi.minimap");
    }

    /**
     * 百度地图驾车导航到目的地（坐标为国测局坐标）
     */
    public static void toBaidu(Context context, String lat, String lng) {
        Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng
                + "|name:目的地&coord_type=gcj02&mode=driving&src=" + context.getPackageName());
        startMap(context, uri, "com.baidu.BaiduMap");
    }

    private static void startMap(Context context, Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setPackage limits the intent to that app. If the app is not installed, startActivity
        // throws ActivityNotFoundException instead of offering another handler.
        intent.setPackage(packageName);
        // Needed when context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
