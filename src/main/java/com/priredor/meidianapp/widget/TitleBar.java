/*
 * A title bar view that inflates R.layout.title_bar into itself and keeps references to its child
 * views. Setters then change their text, visibility, colours and click listeners. Every
 * constructor calls init, so these references exist before any setter runs. By default, clicking
 * the left area casts the Context to Activity and finishes it, so the bar must live in an Activity
 * unless setBackListener replaces that listener. The right side holds a Button, an image button
 * and a text button inside rightContainer, and some setters show one of them while hiding the
 * others.
 */
package com.priredor.meidianapp.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.utils.DensityUtil;

public class TitleBar extends RelativeLayout {
    private TextView goBackTitle;
    private ImageView goBackImg;
    private TextView centerTitle;
    private FrameLayout leftContainer;
    private LinearLayout centerContainer;
    private Button rightButton;
    private LinearLayout rightContainer;
    /**
     * Target of setTitleBarBg; a separate layer from title_bg_color.
     */
    private ViewGroup titleContainer;
    private ImageView img_btn_right;
    private TextView text_right_btn;
    /**
     * Background layer that setTitleBgColor shows, colours or removes.
     */
    private RelativeLayout title_bg_color;
    private View line;

    public TitleBar(Context context) {
        super(context);
        init();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Looks up every child view once after inflating; the setters use these fields directly, with
     * no null checks except in setBackImg.
     */
    private void init() {
        View.inflate(getContext(), R.layout.title_bar, this);

        goBackTitle = ((TextView) findViewById(R.id.go_back_title));
        centerTitle = ((TextView) findViewById(R.id.title_center));
        rightButton = (Button) findViewById(R.id.button_right);
        img_btn_right = (ImageView) findViewById(R.id.img_btn_right);
        goBackImg = (ImageView) findViewById(R.id.go_back_img);
        leftContainer = (FrameLayout) findViewById(R.id.title_bar_left);
        rightContainer = (LinearLayout) findViewById(R.id.title_bar_right);
        centerContainer = (LinearLayout) findViewById(R.id.title_bar_center);
        text_right_btn = (TextView) findViewById(R.id.text_right_btn);
        titleContainer = (ViewGroup) findViewById(R.id.title_bar);
        title_bg_color = (RelativeLayout) findViewById(R.id.title_bg_color);
        line = findViewById(R.id.line);

        // 默认点击左侧区域关闭当前页面
        leftContainer.setOnClickListener(view -> ((Activity) getContext()).finish());
    }

    /**
     * -1 removes the background layer; any other value is treated as a colour resource ID and
     * resolved through getResources().getColor.
     */
    public void setTitleBgColor(int res) {
        if (res == -1) {
            title_bg_color.setVisibility(View.GONE);
        } else {
            title_bg_color.setVisibility(View.VISIBLE);
            title_bg_color.setBackgroundColor(getResources().getColor(res));
        }
    }

    /**
     * Only the centre title text is hidden; the bar and its left and right areas stay on screen.
     */
    public void hideTitleBar() {
        centerTitle.setVisibility(GONE);
    }

    public void setTitle(int resId) {
        centerTitle.setText(resId);
    }

    public void setTitle(String title) {
        centerTitle.setText(title);
    }

    public String getTitle() {
        return centerTitle.getText().toString();
    }

    /**
     * color is a resource ID; a fontSize of zero or less keeps the current size, and
     * TextView.setTextSize reads the value as sp.
     */
    public void setTitleStyle(int color, int fontSize) {
        centerTitle.setTextColor(getResources().getColor(color));
        if (fontSize > 0)
            centerTitle.setTextSize(fontSize);
    }

    /**
     * Null or empty text is ignored, leaving the previous text and visibility unchanged.
     */
    public void setTextRightBtn(String text) {
        if (!TextUtils.isEmpty(text)) {
            text_right_btn.setText(text);
            text_right_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the text button even if no text was set; the listener goes to the same view as
     * text_right_btn.
     */
    public void setRightTextBtnOnClickListener(OnClickListener listener) {
        text_right_btn.setVisibility(View.VISIBLE);
        findViewById(R.id.text_right_btn).setOnClickListener(listener);
    }

    public void hideBackBar() {
        leftContainer.setVisibility(View.GONE);
        goBackTitle.setVisibility(View.GONE);
        goBackImg.setVisibility(View.GONE);
    }

    public void showBackBar() {
        leftContainer.setVisibility(View.VISIBLE);
        goBackTitle.setVisibility(View.VISIBLE);
        goBackImg.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the back text visible even after hideBackBar, but leftContainer stays in whatever
     * visibility it was given.
     */
    public void setBackText(int resId) {
        goBackTitle.setVisibility(View.VISIBLE);
        goBackTitle.setText(resId);
    }

    public void setBackText(String title) {
        goBackTitle.setVisibility(View.VISIBLE);
        goBackTitle.setText(title);
    }

    /**
     * color is a colour resource ID, and a fontSize of zero or less keeps the current size.
     */
    public void setBackTextSytle(int color, int fontSize) {
        goBackTitle.setTextColor(getResources().getColor(color));
        if (fontSize > 0)
            goBackTitle.setTextSize(fontSize);
    }

    /**
     * Replaces the default listener that finishes the Activity.
     */
    public void setBackListener(OnClickListener listener) {
        leftContainer.setOnClickListener(listener);
    }

    public void setRightListener(OnClickListener listener) {
        rightContainer.setOnClickListener(listener);
    }

    public void setMiddleTextListener(OnClickListener listener) {
        centerContainer.setOnClickListener(listener);
    }

    public void showRightBtn() {
        rightButton.setVisibility(View.VISIBLE);
    }

    public void hideRightBtn() {
        rightButton.setVisibility(View.GONE);
    }

    /**
     * The container is also shown because setRightShow(false) or the layout may have hidden it.
     */
    public void setRightBtnText(int resid) {
        rightButton.setVisibility(View.VISIBLE);
        rightContainer.setVisibility(View.VISIBLE);
        rightButton.setText(resid);
    }

    public void setRightBtnText(String text) {
        rightButton.setVisibility(View.VISIBLE);
        rightContainer.setVisibility(View.VISIBLE);
        rightButton.setText(text);
    }

    /**
     * Takes a raw ARGB colour, unlike setRightBtnText(String, int), which resolves a resource ID.
     */
    public void setRightBtnColor(int color) {
        rightButton.setTextColor(color);
    }

    public void setRightBtnText(String text, int color) {
        rightButton.setVisibility(View.VISIBLE);
        rightContainer.setVisibility(View.VISIBLE);
        rightButton.setTextColor(getResources().getColor(color));
        rightButton.setText(text);
    }

    public void setRightBtnListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setLeftBtnListener(OnClickListener listener) {
        goBackImg.setOnClickListener(listener);
    }

    /**
     * Resizes the button to a 25dp square through DensityUtil and leaves its margins unchanged.
     */
    public void setRightBtnBG(Drawable res) {
        rightButton.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = rightButton.getLayoutParams();
        int width = DensityUtil.dip2px(getContext(), 25);
        int height = DensityUtil.dip2px(getContext(), 25);
        layoutParams.width = width;
        layoutParams.height = height;
        rightButton.setLayoutParams(layoutParams);
        rightButton.setBackgroundDrawable(res);
    }

    /**
     * Same 25dp square, plus a 10dp right margin; the cast requires the button's parent to be a
     * RelativeLayout.
     */
    public void setRightBtnBG(int res) {
        rightButton.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightButton.getLayoutParams();
        int width = DensityUtil.dip2px(getContext(), 25);
        int height = DensityUtil.dip2px(getContext(), 25);
        int right = DensityUtil.dip2px(getContext(), 10);
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.rightMargin = right;
        rightButton.setLayoutParams(layoutParams);
        rightButton.setBackgroundResource(res);
    }

    /**
     * Shows the image button and hides the Button and the text button, so only one right control
     * is visible.
     */
    public void setImgRightBtn(int res) {
        rightContainer.setVisibility(View.VISIBLE);
        img_btn_right.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.GONE);
        text_right_btn.setVisibility(View.GONE);
        img_btn_right.setImageResource(res);
    }

    public void setRightShow(boolean isShow) {
        rightContainer.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setBottomLineShow(boolean isShow) {
        line.setVisibility(isShow ? VISIBLE : GONE);
    }


    public void setImgRightBtnListener(OnClickListener listener) {
        img_btn_right.setOnClickListener(listener);
    }

    /**
     * Only clickability changes; the button keeps its enabled appearance.
     */
    public void setRightBtnEnable(boolean enable) {
        rightButton.setClickable(enable);
    }

    public void setTitleBarDividerGone() {

    }

    public void setTitleBarBg(Drawable background) {
        titleContainer.setBackgroundDrawable(background);
    }

    public void setBackImg(int resId) {
        if (goBackImg != null) {
            goBackImg.setImageResource(resId);
        }
    }

    /**
     * Returns layout IDs, for example to position other views relative to these parts of the bar.
     */
    public int getCenterId() {
        return R.id.title_bar_center;
    }

    public int getLeftId() {
        return R.id.title_bar_left;
    }

    /**
     * This is the ID of the right Button, not of rightContainer.
     */
    public int getRightId() {
        return R.id.button_right;
    }

    /**
     * Goes on the title text itself, apart from the centre container listener set by
     * setMiddleTextListener.
     */
    public void setOnCenterTitleClickListener(OnClickListener listener) {
        centerTitle.setOnClickListener(listener);
    }

}
