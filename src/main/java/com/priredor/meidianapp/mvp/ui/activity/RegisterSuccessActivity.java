/*
 * Shows the end of registration and logs the new user in automatically. bindView reads the
 * "mobile" and "pwd" extras, DES-encodes the password and turns it into a hex string, then asks
 * the presenter to log in. loginSuccess either starts an 8-second countdown that ends on the main
 * screen, or shows the error message and returns to the login screen. The two buttons leave the
 * screen early, and onDestroy cancels any countdown that is still running.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.LoginRespon;
import com.priredor.meidianapp.mvp.contact.LoginContact;
import com.priredor.meidianapp.mvp.presenter.LoginPresenter;
import com.priredor.meidianapp.mvp.request.LoginRequest;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.utils.PasswordUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 注册完毕
 */
public class RegisterSuccessActivity extends BaseActivity<LoginContact.Presenter> implements LoginContact.View {
    /**
     * Subscription for the running countdown, so stopCountDown can cancel it; it is null when no
     * countdown is active.
     */
    private Disposable mSubscribe;
    /**
     * This value sets both the numbers the countdown emits and how many ticks it takes.
     */
    private long mTotalTime = 8;//倒计时8s

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    /**
     * 初始化视图控件
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        String mobile = getIntent().getStringExtra("mobile");
        String pwd = getIntent().getStringExtra("pwd");
        String pwsHex = null;
        // If encoding or building the request throws, the exception is only printed and no login
        // is sent, so loginSuccess never runs and no countdown starts.
        try {
            pwsHex = PasswordUtil.toHexString(PasswordUtil.EncodeDES(pwd));
            LoginRequest loginRequest = new LoginRequest(mobile, pwsHex);
            mPresenter.login(loginRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startCountDown() {
        // interval emits 0, 1, 2… one second apart, and map turns them into 8, 7, …, 0. take(9)
        // stops after the 0, so onComplete fires about nine seconds after subscribing. Callbacks
        // run on the main thread because of observeOn.
        Observable.interval(1, TimeUnit.SECONDS)
                .map(l -> mTotalTime - l)
                .take(mTotalTime + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The disposable is stored as soon as the subscription starts, so
                        // onDestroy can cancel the countdown before it finishes.
                        mSubscribe = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    // An error ends the stream without navigating anywhere.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Navigation and finish happen only when the countdown runs to the end.
                        // Tick values are ignored, since onNext is empty.
                        JumpManager.jumnpToMain(RegisterSuccessActivity.this);
                        finish();
                    }

                });
    }

    private void stopCountDown() {
        // The null and isDisposed checks make repeated calls harmless, and setting the field to
        // null marks that no countdown is active.
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
            mSubscribe = null;
        }
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.btn_search, R.id.tv_user_info})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        switch (viewId) {
            // Leaves at once instead of waiting. The countdown keeps its subscription until finish
            // leads to onDestroy, where stopCountDown disposes it so it cannot navigate again.
            case R.id.btn_search:
                JumpManager.jumnpToMain(this);
                finish();
                break;
            case R.id.tv_user_info:
                Intent intent = new Intent(this, UpdateUserInfoActivity.class);
                // Passes the boolean extra "register" as true to UpdateUserInfoActivity.
                intent.putExtra("register", true);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_register_success;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping here keeps the countdown from calling finish and starting the main screen after
        // this activity is gone.
        stopCountDown();
    }

    @Override
    public void loginSuccess(DataResult<LoginRespon> result) {
        // Only a successful login starts the countdown. On failure the server's message is shown
        // and the user goes back to the login screen.
        if (result.isSuccess()) {
            startCountDown();//开启倒计时
        } else {
            showToast(result.getMessage());//登录失败
            JumpManager.jumnpToLogin(this);
            finish();
        }

    }

    /**
     * The other LoginContact callbacks are left empty, because this screen only calls login.
     */
    @Override
    public void checkScanLoginInfoSuccess(DataResult<Boolean> result) {

    }


    @Override
    public void loginByWxSuccess(DataResult<LoginRespon> result) {

    }

    @Override
    public void loginOutSuccess(DataResult<String> result) {

    }
}
