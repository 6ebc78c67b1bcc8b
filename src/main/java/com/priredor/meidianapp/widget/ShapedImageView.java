package com.priredor.meidianapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to a shape: 1 is a rectangle with rounded corners, 2 an oval. It starts as a
 * rectangle with square corners.
 */
public class ShapedImageView extends AppCompatImageView {
    private static final int SHAPE_ROUND_RECT = 1;
    private static final int SHAPE_OVAL = 2;
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int shape = SHAPE_ROUND_RECT;
    private int radius;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public ShapedImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A scale type given in the layout is kept; otherwise the picture fills the shape.
        if (attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    /**
     * @param shapeType 1 rounded rectangle, 2 oval
     * @param radius    corner radius in px, used by the rounded rectangle
     */
    public void setShape(int shapeType, int radius) {
        this.shape = shapeType;
        this.radius = radius;
        invalidate();
    }

    /**
     * Corner radius in px.
     */
    public void setShapeRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (shape == SHAPE_OVAL) {
            clipPath.addOval(bounds, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
