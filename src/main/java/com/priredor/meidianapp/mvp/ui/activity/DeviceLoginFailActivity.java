/*
 * Shows the stored user's avatar on a failure screen with a three-second countdown, and closes
 * itself when the countdown ends or the back icon is tapped. bindView starts an RxJava interval
 * that the activity observes itself. onSubscribe keeps the Disposable, onNext writes the remaining
 * seconds to tv_time, and onComplete finishes the activity. The hardware back key is swallowed,
 * and onDestroy disposes the countdown so it stops touching views after the screen closes.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.widget.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DeviceLoginFailActivity extends BaseActivity implements Observer<Long> {
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_time)
    TextView tv_time;


    private Disposable mSubscribe;
    /**
     * Number of seconds counted down. It is used both as the starting value and as the number of
     * ticks taken.
     */
    private long mTotalTime = 3;

    @Override
    public BasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.gray_f6)
                .fitsSystemWindows(true)
                .init();
    }

    @OnClick({R.id.go_back_img})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        startCountDown();
        // The avatar loads only when the user_info pref is non-empty; it is parsed from JSON into
        // a User.
        if(!TextUtils.isEmpty(DataManager.getInstance().getPrefEntry("user_info"))) {
            ImageLoaderUtil.LoadImageDefault(this, JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class).getAppHeadImgUrl(),
                    civ_head, R.mipmap.ic_default_avatar);
        }

    }

    @Override
    public void initData() {

    }

    /**
     * 停止倒计时
     */
    private void stopCountDown() {
        // Dispose only a live subscription, then drop it so a repeat call does nothing.
        if( mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
            mSubscribe = null;
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // The interval emits 0, 1 and 2 after one, two and three seconds. The map turns these into
        // 3, 2 and 1, and take(3) then completes. Until the first tick, tv_time shows the layout's
        // own text.
        Observable.interval(1, TimeUnit.SECONDS)
                .map(aLong -> mTotalTime - aLong)
                .take(mTotalTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public void onSubscribe( Disposable d) {
        mSubscribe = d;
    }

    @Override
    public void onNext( Long aLong) {
        tv_time.setText(aLong+"");
    }

    @Override
    public void onError( Throwable e) {

    }

    @Override
    public void onComplete() {
        // The countdown reaching its end closes the screen.
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the screen closes only through the back icon or the
        // countdown.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onNext and onComplete no longer run for a destroyed screen.
        super.onDestroy();
        stopCountDown();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_device_login_fail;
    }
}
