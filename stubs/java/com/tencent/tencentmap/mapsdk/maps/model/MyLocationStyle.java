// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle): how the map
// draws the user's own position (icon and accuracy circle colours).
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {
    private int myLocationType;
    private int strokeColor = 0x4000BFFF;
    private int fillColor = 0x2000BFFF;
    private BitmapDescriptor icon;

    /**
     * Only stored; the map never follows or rotates with the user as the SDK's types do.
     */
    public MyLocationStyle myLocationType(int myLocationType) {
        this.myLocationType = myLocationType;
        return this;
    }

    public MyLocationStyle strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public MyLocationStyle fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public MyLocationStyle icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
