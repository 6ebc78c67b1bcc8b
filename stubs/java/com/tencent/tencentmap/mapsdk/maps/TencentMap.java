// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.TencentMap): the map behind a MapView.
// It keeps the camera, markers, circles and the my-location layer (fed by the app's LocationSource), tells
// the listeners about camera moves and touches, and has the MapView redraw. Positions use Web Mercator with
// 256dp tiles, as slippy maps do.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<CircleOptions> circles = new ArrayList<>();
    private final List<TencentMapGestureListener> gestureListeners = new ArrayList<>();
    /**
     * The map opens on the whole world until the app moves the camera.
     */
    CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 3);
    private OnCameraChangeListener onCameraChangeListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationSourceActive;
    Location myLocation;
    MyLocationStyle myLocationStyle = new MyLocationStyle();

    private final LocationSource.OnLocationChangedListener myLocationListener = location -> {
        myLocation = location;
        invalidate();
        if (onMyLocationChangeListener != null) {
            onMyLocationChangeListener.onMyLocationChange(location);
        }
    };

    TencentMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mapView);
        markers.add(marker);
        invalidate();
        return marker;
    }

    /**
     * Returns nothing, unlike the SDK, whose addCircle gives back a Circle to change or remove
     * later; here an added circle stays drawn for the map's life.
     */
    public void addCircle(CircleOptions options) {
        circles.add(options);
        invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : cameraPosition.target;
        cameraPosition = new CameraPosition(target, update.zoom);
        invalidate();
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
            onCameraChangeListener.onCameraChangeFinished(cameraPosition);
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void addTencentMapGestureListener(TencentMapGestureListener listener) {
        gestureListeners.add(listener);
    }

    public void setLocationSource(LocationSource source) {
        deactivateLocationSource();
        locationSource = source;
        activateLocationSource();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            activateLocationSource();
        } else {
            deactivateLocationSource();
            myLocation = null;
            invalidate();
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        invalidate();
    }

    private void activateLocationSource() {
        if (myLocationEnabled && locationSource != null && !locationSourceActive) {
            locationSourceActive = true;
            locationSource.activate(myLocationListener);
        }
    }

    void deactivateLocationSource() {
        if (locationSourceActive) {
            locationSourceActive = false;
            locationSource.deactivate();
        }
    }

    private void invalidate() {
        mapView.invalidate();
    }

    // ---- projection (used by MapView to draw and to pan) ----

    /**
     * Size of the whole world in pixels at the current zoom.
     */
    double worldSize() {
        return 256 * mapView.getResources().getDisplayMetrics().density * Math.pow(2, cameraPosition.zoom);
    }

    double worldX(LatLng latLng) {
        return (latLng.longitude + 180) / 360 * worldSize();
    }

    double worldY(LatLng latLng) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latLng.latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    LatLng fromWorld(double x, double y) {
        double size = worldSize();
        double lng = x / size * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    /**
     * Metres on the ground per pixel at a latitude.
     */
    double metresPerPixel(double latitude) {
        return 40075016.686 * Math.cos(Math.toRadians(latitude)) / worldSize();
    }

    // ---- touches (from MapView) ----

    void onDown(float x, float y) {
        for (TencentMapGestureListener l : new ArrayList<>(gestureListeners)) {
            l.onDown(x, y);
        }
    }

    /**
     * The finger moved by dx, dy pixels: the map follows it, so the centre moves the other way.
     */
    void onScroll(float x, float y, float dx, float dy) {
        for (TencentMapGestureListener l : new ArrayList<>(gestureListeners)) {
            l.onScroll(x, y);
        }
        LatLng target = fromWorld(worldX(cameraPosition.target) - dx, worldY(cameraPosition.target) - dy);
        cameraPosition = new CameraPosition(target, cameraPosition.zoom);
        invalidate();
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
        }
    }

    void onUp(float x, float y, boolean moved) {
        for (TencentMapGestureListener l : new ArrayList<>(gestureListeners)) {
            l.onUp(x, y);
            if (!moved) {
                l.onSingleTap(x, y);
            }
        }
        if (moved && onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChangeFinished(cameraPosition);
        }
        for (TencentMapGestureListener l : new ArrayList<>(gestureListeners)) {
            l.onMapStable();
        }
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
