// Stand-in for Android-PickerView's wheel (com.contrarywind.view.WheelView): a vertical wheel of text rows, five
// in sight, the middle one between two divider lines being the chosen one. It is dragged, flung or tapped and
// always settles on a row; a settled change is reported to the OnItemSelectedListener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    /**
     * Only FILL exists here, drawing two full-width lines; the library's enum also has WRAP, whose
     * lines are only as wide as the text.
     */
    public enum DividerType {
        FILL
    }

    /**
     * Nested in WheelView here, unlike the library, which declares OnItemSelectedListener as its
     * own interface in com.contrarywind.listener.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 5;
    private static final int SNAP_DURATION = 250;

    private final List<String> items = new ArrayList<>();
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private float lineSpacingMultiplier = 1.6f;
    private boolean cyclic;
    private int gravity = Gravity.CENTER;
    private DividerType dividerType = DividerType.FILL;
    /**
     * The row at the centre, in rows: 2.5 is half way between rows 2 and 3.
     */
    private float position;
    private int selected;
    private boolean scrolling;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(18);
        paintCenter.setColor(0xFF2A2A2A);
        paintOuter.setColor(0xFFA8A8A8);
        paintDivider.setColor(0xFFD5D5D5);
        paintDivider.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                scrolling = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                position = clamp(position + distanceY / itemHeight());
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float height = itemHeight();
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) (Math.max(0, items.size() - 1) * height);
                scroller.fling(0, Math.round(position * height), 0, (int) -velocityY, 0, 0, min, max);
                scrolling = true;
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int rows = Math.round((e.getY() - getHeight() / 2f) / itemHeight());
                scrollToRow(Math.round(clamp(Math.round(position) + rows)));
                return true;
            }
        });
    }

    /**
     * Takes the strings directly, unlike the library, which gets its rows from a WheelAdapter
     * passed to setAdapter.
     */
    public void setItems(List<String> newItems) {
        items.clear();
        items.addAll(newItems);
        scroller.forceFinished(true);
        scrolling = false;
        selected = Math.max(0, Math.min(selected, items.size() - 1));
        position = selected;
        invalidate();
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        scrolling = false;
        selected = Math.max(0, Math.min(index, items.size() - 1));
        position = selected;
        invalidate();
    }

    public int getCurrentItem() {
        return selected;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    /**
     * Any value is kept here, unlike the library, which clamps the multiplier to between 1.0 and
     * 4.0.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    private float itemHeight() {
        return Math.max(1f, paintCenter.getTextSize() * lineSpacingMultiplier);
    }

    private float clamp(float row) {
        if (cyclic || items.isEmpty()) {
            return items.isEmpty() ? 0 : row;
        }
        return Math.max(0, Math.min(row, items.size() - 1));
    }

    private String textAt(int row) {
        if (items.isEmpty()) {
            return null;
        }
        if (cyclic) {
            return items.get(Math.floorMod(row, items.size()));
        }
        return row >= 0 && row < items.size() ? items.get(row) : null;
    }

    private void scrollToRow(int row) {
        float height = itemHeight();
        int from = Math.round(position * height);
        scroller.startScroll(0, from, 0, Math.round(row * height) - from, SNAP_DURATION);
        scrolling = true;
        postInvalidateOnAnimation();
    }

    private void settle() {
        int row = Math.round(position);
        if (Math.abs(row - position) * itemHeight() > 1f) {
            scrollToRow(row);
            return;
        }
        position = row;
        int index = items.isEmpty() ? 0 : (cyclic ? Math.floorMod(row, items.size()) : row);
        if (cyclic) {
            position = index;
        }
        invalidate();
        // The listener is called directly here, unlike the library, which posts its callback to
        // run a short delay after the wheel stops.
        if (index != selected) {
            selected = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            position = clamp(scroller.getCurrY() / itemHeight());
            postInvalidateOnAnimation();
        } else if (scrolling) {
            scrolling = false;
            settle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !scrolling) {
            settle();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Rows are drawn flat and evenly spaced here, unlike the library's wheel, which bends them as
     * on a turning drum and shrinks rows away from the centre.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float height = itemHeight();
        float centerY = getHeight() / 2f;
        int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(position) + VISIBLE_ITEMS / 2 + 1;
        for (int row = first; row <= last; row++) {
            String text = textAt(row);
            if (text == null) {
                continue;
            }
            Paint paint = Math.abs(row - position) < 0.5f ? paintCenter : paintOuter;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = centerY + (row - position) * height - (fm.ascent + fm.descent) / 2;
            float textWidth = paint.measureText(text);
            float x;
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    x = getPaddingLeft();
                    break;
                case Gravity.RIGHT:
                    x = getWidth() - getPaddingRight() - textWidth;
                    break;
                default:
                    x = (getWidth() - textWidth) / 2;
                    break;
            }
            canvas.drawText(text, x, baseline, paint);
        }
        if (dividerType == DividerType.FILL) {
            canvas.drawLine(0, centerY - height / 2, getWidth(), centerY - height / 2, paintDivider);
            canvas.drawLine(0, centerY + height / 2, getWidth(), centerY + height / 2, paintDivider);
        }
    }
}
