/*
 * Splash screen with no presenter and no data to load. It applies a default immersive bar and,
 * when fl_jump is tapped, opens the login screen and finishes itself, so Back does not return to
 * it.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.presenter.AppPresenter;
import com.priredor.meidianapp.utils.JumpManager;

public class SplashActivity extends BaseActivity {
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public AppPresenter initPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_splash1;
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.fl_jump)
    public void onViewClicked() {
        // finish follows the jump, so the splash leaves the back stack.
        JumpManager.jumnpToLogin(this);
        finish();
    }

}
