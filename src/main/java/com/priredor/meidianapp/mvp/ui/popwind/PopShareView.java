/*
 * Share-target popup whose five rows, cancel included, all pass their view id to ShareClick.
 * Clicks are throttled to one per second. The popup never dismisses itself, so the handler must
 * also deal with the cancel id.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.utils.ToastUtils;

public class PopShareView extends BasePopView {

    private ShareClick shareClick;

    public void setShareClick(ShareClick shareClick) {
        this.shareClick = shareClick;
    }

    public PopShareView(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.pop_share, null);
        view.findViewById(R.id.weChat_ll).setOnClickListener(this);
        view.findViewById(R.id.friends_ll).setOnClickListener(this);
        view.findViewById(R.id.microBlog_ll).setOnClickListener(this);
        view.findViewById(R.id.qq_ll).setOnClickListener(this);
        view.findViewById(R.id.share_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        /*
         * 防止快速点击
         * */
        if ((System.currentTimeMillis() - clickTime) >= 1000) {
            // A tap counts only if at least 1000 ms have passed since the last accepted one: a tap
            // at t+600 shows a toast and leaves the timer alone, and a tap at t+1000 goes through.
            clickTime = System.currentTimeMillis();
            if (null != shareClick) {
                shareClick.onShareClick(v.getId());
            }
        } else {
            ToastUtils.showToast(activity, "点击太快了");
        }
    }

    /**
     * Time of the last accepted click in ms; starting at 0 lets the first tap through.
     */
    private long clickTime = 0;

    public interface ShareClick {
        /**
         * Receives the clicked view's id, not a list index.
         */
        void onShareClick(int position);
    }
}
