package com.priredor.meidianapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText for short codes, with extra room between the characters.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * spacing is in dp and is added between every two characters.
     */
    public void setSpacing(int spacing) {
        float px = spacing * getResources().getDisplayMetrics().density;
        // Letter spacing is measured in ems, i.e. in multiples of the text size.
        setLetterSpacing(px / getTextSize());
    }
}
