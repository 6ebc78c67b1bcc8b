/*
 * Inflates head_view_invite, binds its invite_sum text through ButterKnife and exposes the root
 * through getContentView; callers show a value with setHeadViewData and release bindings with
 * unBindView.
 */
package com.priredor.meidianapp.mvp.ui.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.priredor.meidianapp.R;

public class InviteHeadView {
    Activity mActivity;
    private View contentView;
    Unbinder unbinder;
    @BindView(R.id.invite_sum)
    TextView invite_sum;


    public InviteHeadView(Activity mActivity) {
        this.mActivity = mActivity;
        contentView = View.inflate(this.mActivity, R.layout.head_view_invite, null);
        unbinder = ButterKnife.bind(this, contentView);
        initView(contentView);
    }

    private void initView(View view) {
    }

    public View getContentView() {
        return contentView;
    }

    public void unBindView() {
        unbinder.unbind();
    }

    /**
     * Only code is written to invite_sum; call this before unBindView, which nulls the field.
     */
    public void setHeadViewData(String code, String name) {
        invite_sum.setText(code);

    }

    public void setHeadViewData() {
    }
}
