// Stand-in for the Tencent place search SDK (com.tencent.lbssearch.TencentSearch). Instead of Tencent's
// web service it asks the server replacement, at System.getProperty("md.server", "http://127.0.0.1:18080/"):
//   GET place/search?keyword=K&region=CITY&auto_extend=1&page_index=N&page_size=S
//     -> {"status":0,"message":"query ok","count":T,
//         "data":[{"title":"..","address":"..","location":{"lat":30.27,"lng":120.15}}, ...]}
//   GET place/geocoder?location=LAT,LNG&get_poi=1&page_index=N&page_size=S&radius=M
//     -> {"status":0,"message":"query ok","result":{"address":"..",
//         "ad_info":{"province":"..","city":"..","district":".."},
//         "pois":[{"title":"..","address":"..","location":{"lat":..,"lng":..}}, ...]}}
// A "status" other than 0 is a failure with that status and "message". The listener is called on the
// main thread.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.tools.net.http.HttpResponseListener;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TencentSearch {
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored in this stub; the real TencentSearch uses it.
     */
    public TencentSearch(Context context) {
    }

    public void search(SearchParam param, HttpResponseListener listener) {
        get(param.toUrl(), listener, json -> {
            SearchResultObject result = new SearchResultObject();
            result.count = json.getIntValue("count");
            JSONArray data = json.getJSONArray("data");
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    SearchResultObject.SearchResultData d = new SearchResultObject.SearchResultData();
                    // Only title, address and location are filled in; real hits also carry fields
                    // such as id and category.
                    d.title = item.getString("title");
                    d.address = item.getString("address");
                    d.latLng = latLng(item.getJSONObject("location"));
                    result.data.add(d);
                }
            }
            return result;
        });
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener listener) {
        get(param.toUrl(), listener, json -> {
            Geo2AddressResultObject result = new Geo2AddressResultObject();
            JSONObject r = json.getJSONObject("result");
            if (r != null) {
                result.result.address = r.getString("address");
                JSONObject adInfo = r.getJSONObject("ad_info");
                if (adInfo != null) {
                    result.result.ad_info.province = adInfo.getString("province");
                    result.result.ad_info.city = adInfo.getString("city");
                    result.result.ad_info.district = adInfo.getString("district");
                }
                JSONArray pois = r.getJSONArray("pois");
                if (pois != null) {
                    for (int i = 0; i < pois.size(); i++) {
                        JSONObject item = pois.getJSONObject(i);
                        Poi poi = new Poi();
                        poi.title = item.getString("title");
                        poi.address = item.getString("address");
                        poi.latLng = latLng(item.getJSONObject("location"));
                        result.result.pois.add(poi);
                    }
                }
            }
            return result;
        });
    }

    private static LatLng latLng(JSONObject location) {
        if (location == null) {
            return null;
        }
        return new LatLng(location.getDoubleValue("lat"), location.getDoubleValue("lng"));
    }

    private interface Parser {
        Object parse(JSONObject json);
    }

    @SuppressWarnings("unchecked")
    private void get(String pathAndQuery, HttpResponseListener listener, Parser parser) {
        String base = System.getProperty("md.server", "http://127.0.0.1:18080/");
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        Request request = new Request.Builder().url(base + pathAndQuery).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> listener.onFailure(-1, e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    handler.post(() -> listener.onFailure(code, e.getMessage(), e));
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    handler.post(() -> listener.onFailure(code, body, null));
                    return;
                }
                JSONObject json;
                Object result;
                try {
                    json = JSON.parseObject(body);
                    if (json.getIntValue("status") != 0) {
                        int status = json.getIntValue("status");
                        String message = json.getString("message");
                        handler.post(() -> listener.onFailure(status, message, null));
                        return;
                    }
                    result = parser.parse(json);
                } catch (RuntimeException e) {
                    handler.post(() -> listener.onFailure(code, "bad response: " + body, e));
                    return;
                }
                handler.post(() -> listener.onSuccess(code, result));
            }
        });
    }
}
