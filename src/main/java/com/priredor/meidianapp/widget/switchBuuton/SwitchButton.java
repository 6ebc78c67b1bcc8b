/*
 * A custom view that draws a two-state switch and flips it on each click. Clicks go through
 * setChecked, which ignores a repeat of the current state, records the new state, schedules a
 * redraw and then tells the listener. onDraw reads the checked flag to choose the track colour and
 * to place the knob at one end. onMeasure asks for 50 by 28 dp unless the parent's measure spec
 * overrides that.
 */
package com.priredor.meidianapp.widget.switchBuuton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.priredor.meidianapp.R;

/**
 * On/off switch: a rounded track with a white knob, green and knob right when on, grey and knob
 * left when off. A tap toggles it.
 */
public class SwitchButton extends View {
    /**
     * One paint is shared by the track and the knob, and its colour is set again before each
     * shape. The track must be drawn before the white knob so that the knob lands on top.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The rect is reused on every draw rather than allocated inside onDraw.
     */
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        super(context);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(true);
        // Taps go through setChecked, so a user's toggle reaches the listener the same way a call
        // from code does.
        setOnClickListener(v -> setChecked(!checked));
    }

    /**
     * The listener hears only real changes; setting the current state again is silent.
     */
    public void setChecked(boolean checked) {
        // Same state: return before the redraw and the listener call.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the wanted size under an UNSPECIFIED spec, caps it under AT_MOST and
        // takes the spec size under EXACTLY. At density 2 the wanted width is 100 px, so an
        // AT_MOST 80 spec gives 80.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Half the inner height gives fully round ends. A 28 dp view at density 2 with no padding
        // is 56 px tall, so the radius is 28 px.
        float radius = height / 2;
        track.set(left, top, left + width, top + height);
        paint.setColor(checked ? ContextCompat.getColor(getContext(), R.color.app_theme_color)
                : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(track, radius, radius, paint);
        // The knob is 2 dp smaller than the track's half-height, which leaves a ring of track
        // colour around it. At density 2 the knob radius is 28 − 4 = 24 px.
        float knobRadius = radius - 2 * getResources().getDisplayMetrics().density;
        // The centre sits one track radius in from the chosen end, so the knob is concentric with
        // that rounded end.
        float cx = checked ? left + width - radius : left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
