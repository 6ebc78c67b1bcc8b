/*
 * A single flag from the constructor drives both setCancelable and setCanceledOnTouchOutside, so
 * one cannot be on while the other is off.
 */
package com.priredor.meidianapp.widget;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Dialog that slides up from the bottom of the screen. Its sheet is the view with id
 * design_bottom_sheet, reachable through getDelegate().
 */
public class BottomDialog extends BottomSheetDialog {

    /**
     * @param theme      0 takes the bottom sheet theme of the context
     * @param cancelable whether back and taps outside the sheet close it
     */
    public BottomDialog(Context context, int theme, boolean cancelable) {
        super(context, theme);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
