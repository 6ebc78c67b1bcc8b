// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.MapView): a plain view that holds a
// TencentMap and draws it simply (a plain ground colour, the circles, the markers' icons and the user's
// position); dragging a finger pans the camera. There are no map tiles: the renderer is not available here.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

public class MapView extends FrameLayout {
    private TencentMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;
    private boolean moved;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public TencentMap getMap() {
        if (map == null) {
            map = new TencentMap(this);
        }
        return map;
    }

    // The stand-in has no GL surface, tiles or threads, so start, resume, pause, stop and restart have
    // nothing to hand on; destroy switches off the my-location layer's source.

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
        if (map != null) {
            map.deactivateLocationSource();
        }
    }

    /**
     * Only one-finger panning is handled: there is no pinch or double-tap zoom, and onDoubleTap,
     * onFling and onLongPress are never sent, whereas the SDK's map zooms by gesture and reports
     * those touches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                moved = false;
                map.onDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (x != lastX || y != lastY) {
                    moved = true;
                    map.onScroll(x, y, x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.onUp(x, y, moved);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xEE, 0xEC, 0xE4));
        if (map == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (CircleOptions circle : map.circles) {
            if (circle.getCenter() == null) {
                continue;
            }
            float cx = screenX(circle.getCenter());
            float cy = screenY(circle.getCenter());
            float r = (float) (circle.getRadius() / map.metresPerPixel(circle.getCenter().latitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(cx, cy, r, paint);
            if (circle.getStrokeWidth() > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(circle.getStrokeWidth());
                paint.setColor(circle.getStrokeColor());
                canvas.drawCircle(cx, cy, r, paint);
            }
        }
        for (Marker marker : map.markers) {
            float x = screenX(marker.getPosition());
            float y = screenY(marker.getPosition());
            Bitmap icon = bitmapOf(marker.getIcon());
            if (icon != null) {
                // A marker's point is the bottom middle of its icon.
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y, 6 * density, paint);
            }
        }
        if (map.myLocation != null) {
            LatLng me = new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude());
            float x = screenX(me);
            float y = screenY(me);
            if (map.myLocation.getAccuracy() > 0) {
                float r = (float) (map.myLocation.getAccuracy() / map.metresPerPixel(me.latitude));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(map.myLocationStyle.getFillColor());
                canvas.drawCircle(x, y, r, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(density);
                paint.setColor(map.myLocationStyle.getStrokeColor());
                canvas.drawCircle(x, y, r, paint);
            }
            Bitmap icon = bitmapOf(map.myLocationStyle.getIcon());
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(0x1E, 0x90, 0xFF));
                canvas.drawCircle(x, y, 7 * density, paint);
            }
        }
    }

    private Bitmap bitmapOf(BitmapDescriptor descriptor) {
        return descriptor == null ? null : descriptor.getBitmap(getContext());
    }

    private float screenX(LatLng latLng) {
        return (float) (getWidth() / 2.0 + map.worldX(latLng) - map.worldX(map.cameraPosition.target));
    }

    private float screenY(LatLng latLng) {
        return (float) (getHeight() / 2.0 + map.worldY(latLng) - map.worldY(map.cameraPosition.target));
    }
}
