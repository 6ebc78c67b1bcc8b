package com.priredor.meidianapp.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that only needs afterTextChanged, so it can be written as a lambda.
 */
public interface MTextWatcher extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    void afterTextChanged(Editable s);
}
