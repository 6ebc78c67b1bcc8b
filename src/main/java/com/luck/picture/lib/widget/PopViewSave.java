/*
 * Offers a save or cancel choice in a popup. Save calls the registered OnSaveListener and then
 * closes the window, while cancel, or a tap on the content outside the buttons, only closes it.
 */
package com.luck.picture.lib.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.luck.picture.lib.R;

public class PopViewSave extends BasePopView {
    public Button btn_save;
    public Button btn_cancel;

    private OnSaveListener onSaveListener;

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    public PopViewSave(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater infalter) {
        View popView_pay = infalter.inflate(R.layout.pop_save, null);
        btn_save = (Button) popView_pay.findViewById(R.id.btn_save);
        btn_cancel = (Button) popView_pay.findViewById(R.id.btn_cancel);
        btn_save.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        // The root view only receives taps that the two buttons do not consume, so tapping the
        // surrounding area dismisses the popup.
        popView_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return popView_pay;
    }

    public void setBtnText(String text) {
        btn_save.setText(text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // onSaveListener is used without a check, so setOnSaveListener must be called before save
        // can be tapped; the listener runs before the window closes.
        if (id == R.id.btn_save) {
            onSaveListener.onSave();
            dismiss();
        }
        if (id == R.id.btn_cancel) {
            dismiss();
        }
    }

    public interface OnSaveListener {
        void onSave();


    }
}
