package com.priredor.meidianapp.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Page dots for a MagicIndicator: one circle per page, the current one larger and in the selected
 * colour. While the pager scrolls, size and colour pass smoothly from one dot to the next. A tap on
 * a dot reports its index.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final int minRadius;
    private final int maxRadius;
    private final int circleSpacing;
    private final int touchSlop;
    private int circleCount;
    private int normalCircleColor = Color.LTGRAY;
    private int selectedCircleColor = Color.GRAY;
    private int currentIndex;
    /**
     * 0 for a normal dot up to 1 for the selected one, per dot.
     */
    private float[] fractions = new float[0];
    private OnCircleClickListener circleClickListener;
    private float downX;
    private float downY;

    public ScaleCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        minRadius = (int) (3 * density + 0.5f);
        maxRadius = (int) (5 * density + 0.5f);
        circleSpacing = (int) (8 * density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCircleCount(int count) {
        circleCount = count;
        fractions = new float[count];
        if (currentIndex >= count) {
            currentIndex = 0;
        }
        if (count > 0) {
            fractions[currentIndex] = 1f;
        }
        requestLayout();
        invalidate();
    }

    public void setNormalCircleColor(int color) {
        normalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        selectedCircleColor = color;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = circleCount * maxRadius * 2 + Math.max(circleCount - 1, 0) * circleSpacing
                + getPaddingLeft() + getPaddingRight();
        int height = maxRadius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Centre x of dot i; the row of dots is centred in the view.
     */
    private float circleX(int i) {
        float rowWidth = circleCount * maxRadius * 2 + Math.max(circleCount - 1, 0) * circleSpacing;
        float start = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
        return start + maxRadius + i * (maxRadius * 2 + circleSpacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < circleCount; i++) {
            float fraction = fractions[i];
            paint.setColor((Integer) argbEvaluator.evaluate(fraction, normalCircleColor, selectedCircleColor));
            canvas.drawCircle(circleX(i), cy, minRadius + (maxRadius - minRadius) * fraction, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circleClickListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop
                        && circleCount > 0) {
                    // The dot whose centre is nearest the tap.
                    int nearest = 0;
                    float best = Float.MAX_VALUE;
                    for (int i = 0; i < circleCount; i++) {
                        float distance = Math.abs(circleX(i) - event.getX());
                        if (distance < best) {
                            best = distance;
                            nearest = i;
                        }
                    }
                    circleClickListener.onClick(nearest);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (circleCount == 0) {
            return;
        }
        for (int i = 0; i < circleCount; i++) {
            fractions[i] = 0f;
        }
        fractions[position] = 1f - positionOffset;
        if (position + 1 < circleCount) {
            fractions[position + 1] = positionOffset;
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        if (circleCount == 0) {
            return;
        }
        for (int i = 0; i < circleCount; i++) {
            fractions[i] = i == position ? 1f : 0f;
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
