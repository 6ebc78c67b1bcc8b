// Stand-in for the Tencent place search SDK (com.tencent.lbssearch.httpresponse.Poi): a place.
package com.tencent.lbssearch.httpresponse;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * The real Poi also has fields such as id and category.
 */
public class Poi {
    public String title;
    public String address;
    public LatLng latLng;
}
