// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.LocationSource): the app's own source
// of fixes for the map's my-location layer. The map activates it when that layer is switched on.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
