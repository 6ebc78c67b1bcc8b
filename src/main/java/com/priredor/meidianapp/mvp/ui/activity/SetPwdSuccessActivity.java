/*
 * Static confirmation screen under the 找回密码 title, with no presenter, no requests and nothing to
 * load; its only button closes it.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.widget.TitleBar;

/**
 * 密码重置成功: shown after ForgotPwdActivity, which has already closed, so closing this screen
 * returns to the login screen below it.
 */
public class SetPwdSuccessActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * No presenter is needed, as this screen sends nothing.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_set_pwd_success;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("找回密码");
        titleBar.setBottomLineShow(true);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_to_login)
    public void onViewClicked() {
        finish();
    }
}
