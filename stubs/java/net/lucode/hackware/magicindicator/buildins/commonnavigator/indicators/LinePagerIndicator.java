// Stand-in for MagicIndicator 1.x
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator): a rounded line at
// the bottom of the title row, under the current title, sliding with the pager. By default it spans the title;
// in MODE_EXACTLY it is setLineWidth() wide, centred on the title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors = new ArrayList<>();
    private List<Rect> mTitleBounds = new ArrayList<>();
    private int mPosition;
    private float mPositionOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleBounds.isEmpty()) {
            return;
        }
        int position = Math.min(Math.max(mPosition, 0), mTitleBounds.size() - 1);
        Rect current = mTitleBounds.get(position);
        Rect next = mTitleBounds.get(Math.min(position + 1, mTitleBounds.size() - 1));
        float left;
        float right;
        if (mMode == MODE_EXACTLY) {
            float center = current.centerX() + (next.centerX() - current.centerX()) * mPositionOffset;
            left = center - mLineWidth / 2;
            right = center + mLineWidth / 2;
        } else {
            left = current.left + (next.left - current.left) * mPositionOffset;
            right = current.right + (next.right - current.right) * mPositionOffset;
        }
        // Gives one colour per title, cycling through setColors(), while the library blends the
        // current and next colours by positionOffset.
        mPaint.setColor(mColors.isEmpty() ? 0xFF000000 : mColors.get(position % mColors.size()));
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mPositionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mTitleBounds = titleBounds;
        invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }
}
