// Stand-in for the Tencent place search SDK (com.tencent.lbssearch.object.result.Geo2AddressResultObject):
// the address of a point, its administrative area and the places around it.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.Poi;

import java.util.ArrayList;
import java.util.List;

public class Geo2AddressResultObject {
    public ReverseAddressResult result = new ReverseAddressResult();

    public static class ReverseAddressResult {
        public String address;
        public AdInfo ad_info = new AdInfo();
        public List<Poi> pois = new ArrayList<>();
    }

    /**
     * The real AdInfo also has fields such as adcode.
     */
    public static class AdInfo {
        public String province;
        public String city;
        public String district;
    }
}
