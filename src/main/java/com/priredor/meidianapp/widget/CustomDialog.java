package com.priredor.meidianapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.utils.DensityUtil;

/**
 * Message dialog with a cancel and a confirm button, made through {@link Builder}. Neither button
 * closes the dialog by itself; each listener decides.
 */
public class CustomDialog extends Dialog {
    private final Builder builder;

    private CustomDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dip2px(getContext(), 8));
        findViewById(R.id.layout_custom_dialog).setBackground(background);

        TextView tvMessage = findViewById(R.id.tv_custom_dialog_message);
        TextView tvCancel = findViewById(R.id.tv_custom_dialog_cancel);
        TextView tvConfirm = findViewById(R.id.tv_custom_dialog_confirm);
        View line = findViewById(R.id.line_custom_dialog);
        tvMessage.setText(builder.message);
        tvConfirm.setText(builder.confirmText);
        tvConfirm.setOnClickListener(v -> {
            if (builder.confirmListener != null) {
                builder.confirmListener.onClick(this);
            }
        });
        // Type 1 has both buttons; any other type only the confirm button.
        if (builder.type == 1) {
            tvCancel.setText(builder.cancelText);
            tvCancel.setOnClickListener(v -> {
                if (builder.cancelListener != null) {
                    builder.cancelListener.onClick(this);
                }
            });
        } else {
            tvCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    public interface OnButtonClickListener {
        void onClick(CustomDialog dialog);
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private String message;
        private String cancelText;
        private String confirmText;
        private OnButtonClickListener cancelListener;
        private OnButtonClickListener confirmListener;

        /**
         * @param type 1 shows cancel and confirm, any other value only confirm
         */
        public Builder(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancel(String text, OnButtonClickListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        public Builder setConfirm(String text, OnButtonClickListener listener) {
            this.confirmText = text;
            this.confirmListener = listener;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
