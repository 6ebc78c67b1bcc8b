// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.UiSettings): which of the map's own
// controls show. The stand-in map draws neither control, so the settings are only kept.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    boolean myLocationButtonEnabled = true;
    boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
