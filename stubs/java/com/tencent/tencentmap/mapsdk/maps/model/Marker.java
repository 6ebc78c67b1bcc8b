// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.model.Marker): a marker the map keeps
// and draws; moving it redraws the map.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.view.View;

/**
 * Has no remove, unlike the SDK's Marker, so an added marker stays drawn.
 */
public class Marker {
    private LatLng position;
    private final BitmapDescriptor icon;
    private final View mapView;

    /**
     * Made by TencentMap.addMarker.
     */
    public Marker(MarkerOptions options, View mapView) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.mapView = mapView;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        mapView.invalidate();
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
