/*
 * Shows a security-settings screen whose only action opens UpdatePwdActivity; bindView sets the
 * title bar, and the button click reaches onViewClicked through SafeSetActivity_ViewBinding.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.widget.TitleBar;

/**
 * 安全设置界面
 */
public class SafeSetActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @Override
    public int getContentLayout() {
        return R.layout.activity_safe_set;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("安全设置");
        titleBar.setBottomLineShow(true);
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns null because nothing on this screen calls a presenter.
        return null;
    }


    @OnClick(R.id.btn_safe)
    public void onViewClicked() {
        startActivity(new Intent(this, UpdatePwdActivity.class));
    }
}
