/*
 * Draws the image view's normal content through a circular clip, then strokes a ring on top
 * outside the clip. The ring's paint and width are set up once in init, which both constructors
 * call. The clip path is rebuilt on every draw from the current size.
 */
package com.priredor.meidianapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to the largest circle that fits it, with a thin ring around the edge. The ring
 * is white until setBorderColor changes it.
 */
public class CircleImageView extends AppCompatImageView {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private float borderWidth;

    public CircleImageView(Context context) {
        super(context);
        init();
        setScaleType(ScaleType.CENTER_CROP);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // A scale type given in the layout is kept; otherwise the picture fills the circle.
        if (attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    private void init() {
        // Two dp converted to pixels, e.g. 6 px at density 3.
        borderWidth = 2 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(Color.WHITE);
    }

    /**
     * color is a colour value, not a resource id.
     */
    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The circle uses the whole view size, with padding not subtracted. A 100 by 60 view gets
        // a circle of radius 30 centred at (50, 30).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring before drawing the ring keeps the clip from applying to it.
        canvas.restore();
        // The ring lies just inside the edge, so half the stroke is not cut off.
        canvas.drawCircle(cx, cy, radius - borderWidth / 2, borderPaint);
    }
}
