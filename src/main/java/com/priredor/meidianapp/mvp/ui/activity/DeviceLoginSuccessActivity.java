/*
 * Shows the stored user's avatar on a success screen with a three-second countdown that closes the
 * screen when it ends. The user can also leave through the back icon, or through tv_to_home, which
 * opens the main screen first. The activity observes its own RxJava interval: onSubscribe keeps
 * the Disposable, onNext writes the remaining seconds, and onComplete finishes. The hardware back
 * key is swallowed, and onDestroy disposes the countdown.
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
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.widget.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DeviceLoginSuccessActivity extends BaseActivity implements Observer<Long> {
    private Disposable mSubscribe;
    /**
     * Seconds counted down, used both as the starting value and as the number of ticks.
     */
    private long mTotalTime = 3;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_to_home)
    TextView tv_to_home;

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used here.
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
        // This plain listener has no debouncing. It opens the main screen, then finishes, which
        // also stops the countdown through onDestroy.
        tv_to_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpManager.jumnpToMain(DeviceLoginSuccessActivity.this);
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }
    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // The interval emits 0, 1 and 2, one second apart, which the map turns into 3, 2 and 1.
        // take(3) then completes, and onComplete closes the screen after about three seconds.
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
        // The countdown ending closes the screen.
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, leaving the back icon, tv_to_home or the countdown as the ways
        // out.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer run after the screen is destroyed.
        stopCountDown();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_device_login_success;
    }
}
