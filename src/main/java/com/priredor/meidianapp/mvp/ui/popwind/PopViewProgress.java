/*
 * Displays a download-progress popup whose SeekBar and percentage label are driven only from code.
 * setProgress and setTextProgress update them separately, so callers set both to keep them in
 * step.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.priredor.meidianapp.R;

public class PopViewProgress extends BasePopView {
    public SeekBar progress_view;
    public TextView tv_content,tv_progress;

    public PopViewProgress(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater mInflater) {
        View view = mInflater.inflate(R.layout.pop_down_progress, null);
        progress_view = view.findViewById(R.id.progress_view);
        tv_content = view.findViewById(R.id.tv_content);
        tv_progress = view.findViewById(R.id.tv_progress);
        // 禁止手动拖动进度条
        progress_view.setOnTouchListener((v, event) -> true);
        return view;
    }

    /**
     * No view registers this class as its click listener, so nothing reaches onClick.
     */
    @Override
    public void onClick(View v) {

    }

    public void setProgress(int value) {
        progress_view.setProgress(value);
    }

    public void setTextProgress(int value) {
        // Appends a percent sign, so 42 is shown as "42%".
        tv_progress.setText(value+"%");
    }
}
