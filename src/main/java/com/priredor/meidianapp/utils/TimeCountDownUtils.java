/*
 * Both the natural end and stopTick go through reset, so the view ends in the same state either
 * way.
 */
package com.priredor.meidianapp.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时：计时中按钮不可点，显示剩余秒数；结束后恢复为“重新获取”
 */
public class TimeCountDownUtils extends CountDownTimer {

    private final TextView textView;
    public boolean isCounting;

    public TimeCountDownUtils(int millisInFuture, int countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // isCounting turns true at the first tick, not when start is called.
        isCounting = true;
        textView.setEnabled(false);
        // Adding 999 rounds up, so 59 400 ms left shows 60s and 1 ms left shows 1s.
        textView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        reset();
    }

    public void stopTick() {
        cancel();
        reset();
    }

    private void reset() {
        isCounting = false;
        textView.setEnabled(true);
        textView.setText("重新获取");
    }
}
