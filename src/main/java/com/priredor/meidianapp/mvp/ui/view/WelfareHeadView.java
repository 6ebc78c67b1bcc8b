/*
 * Builds a standalone header for the welfare fragment. It fills its two counters from a User and
 * sends taps on the exchange button to the fragment's popup. The constructor inflates and binds in
 * one step, so setHeadViewData and the click work at once. unBindView must come last, because it
 * nulls both TextViews.
 */
package com.priredor.meidianapp.mvp.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.ui.fragment.WelfareFragment;

/**
 * Header of the welfare mall: my points and future gold, and the button that opens the fragment's
 * exchange popup. It inflates headview_welfare once and keeps the bound views until unBindView
 * runs.
 */
public class WelfareHeadView {
    @BindView(R.id.tv_welfare_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_welfare_future_coin)
    TextView tvFutureCoin;
    private WelfareFragment mFragment;
    private View contentView;
    Unbinder unbinder;

    public WelfareHeadView(WelfareFragment mFragment) {
        this.mFragment = mFragment;
        // Inflated with no parent, so the caller decides where getContentView's view is attached.
        contentView = View.inflate(mFragment.getActivity(), R.layout.headview_welfare, null);
        unbinder = ButterKnife.bind(this, contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public void setHeadViewData(User user) {
        // Both counts are shown in plain string form, e.g. 1200 shows "1200"; calling this after
        // unBindView fails, because the fields are null by then.
        tvIntegral.setText(String.valueOf(user.getMyIntegral()));
        tvFutureCoin.setText(String.valueOf(user.getGetFutureCoin()));
    }

    /**
     * Works once only; a second call throws IllegalStateException from the binding.
     */
    public void unBindView() {
        unbinder.unbind();
    }

    /**
     * The popup's limit comes from the last account info the fragment received.
     */
    @OnClick(R.id.tv_welfare_exchange)
    public void onViewClicked() {
        mFragment.popViewExchange.showPopView();
    }
}
