// Stand-in for the Tencent place search SDK (com.tencent.lbssearch.object.param.Geo2AddressParam): the
// address of a point, optionally with the places around it, one page at a time.
package com.tencent.lbssearch.object.param;

import android.net.Uri;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Geo2AddressParam {
    private final LatLng location;
    private boolean getPoi;
    private PoiOptions poiOptions;

    public Geo2AddressParam(LatLng location) {
        this.location = location;
    }

    public Geo2AddressParam getPoi(boolean getPoi) {
        this.getPoi = getPoi;
        return this;
    }

    public Geo2AddressParam setPoiOptions(PoiOptions poiOptions) {
        this.poiOptions = poiOptions;
        return this;
    }

    /**
     * The request path and query, as TencentSearch sends them to the server replacement.
     */
    public String toUrl() {
        Uri.Builder b = new Uri.Builder().path("place/geocoder")
                .appendQueryParameter("location", location.latitude + "," + location.longitude)
                .appendQueryParameter("get_poi", getPoi ? "1" : "0");
        if (getPoi && poiOptions != null) {
            b.appendQueryParameter("page_index", String.valueOf(poiOptions.pageIndex))
                    .appendQueryParameter("page_size", String.valueOf(poiOptions.pageSize))
                    .appendQueryParameter("radius", String.valueOf(poiOptions.radius));
        }
        return b.build().toString();
    }

    public static class PoiOptions {
        private int pageIndex = 1;
        private int pageSize = 10;
        private int radius = 1000;

        public PoiOptions setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
            return this;
        }

        public PoiOptions setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        /**
         * In metres.
         */
        public PoiOptions setRadius(int radius) {
            this.radius = radius;
            return this;
        }
    }
}
