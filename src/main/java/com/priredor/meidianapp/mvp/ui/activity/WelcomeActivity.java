/*
 * Splash screen that decides where a launch goes. bindView records whether a login token is stored
 * and asks the presenter for the app settings, and getAppSettingSuccess saves those settings as
 * JSON under "spalash_data". initData waits two seconds, then does one of three things: it shows
 * the first-start popup, sends a user without a token to SplashActivity, or shows a logged-in user
 * the stored start-up image with a three-step countdown before main. The activity is itself the
 * countdown's Observer, so the skip button, onComplete and onDestroy share the one Disposable held
 * in mSubscribe.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.AppSetting;
import com.priredor.meidianapp.mvp.bean.CircleType;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.OssSetting;
import com.priredor.meidianapp.mvp.bean.UpdateInfo;
import com.priredor.meidianapp.mvp.contact.AppContact;
import com.priredor.meidianapp.mvp.presenter.AppPresenter;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewPro;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.utils.JumpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity<AppContact.Presenter> implements Observer<Long>, AppContact.View {


    @BindView(R.id.img_splash)
    ImageView imgSplash;

    @BindView(R.id.tv_jump)
    TextView tvJump;

    /**
     * Countdown length in seconds; it is both the first value shown and the number of ticks taken.
     */
    private long mTotalTime = 3;
    private PopViewPro popViewPro;
    /**
     * Set once in bindView from whether "login_token" holds a non-empty value, and read later by
     * the delayed routing task.
     */
    private boolean isLogin;
    /**
     * Handle of the running countdown, stored by onSubscribe so stopCountDown can cancel it.
     */
    private Disposable mSubscribe;

    @Override
    public AppPresenter initPresenter() {
        return new AppPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The token is read here, before the delayed routing runs, so a change to it during the
        // delay is not seen.
        isLogin = !TextUtils.isEmpty(DataManager.getInstance().getPrefEntry("login_token"));
        // The reply only refreshes the stored settings; the routing task reads whatever
        // "spalash_data" holds after its delay, which may be a copy saved on an earlier launch if
        // the reply is slower.
        mPresenter.getAppSetting();

    }

    @Override
    public void initData() {
        // Routing runs on the main thread two seconds after initData, posted through the skip
        // view.
        findViewById(R.id.tv_jump).postDelayed(() -> {
                    // Back pressed during the delay closed the screen: it routes nowhere.
                    if (isFinishing()) {
                        return;
                    }
                    // "first_start" defaults to true, so an install that never stored it takes the
                    // popup branch.
                    boolean is_first = DataManager.getInstance().getBooleanPre("first_start", true);
                    if (is_first) {
                        popViewPro = new PopViewPro(WelcomeActivity.this);
                        // The popup's content view takes focus while the popup window does not, so
                        // back presses reach the key listener below, which consumes them while the
                        // popup shows.
                        popViewPro.popView.setFocusable(true);
                        popViewPro.pop.setFocusable(false);
                        popViewPro.popView.setOnKeyListener((v1, keyCode, event) -> {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                return popViewPro.pop.isShowing();
                            }
                            return false;
                        });
                        popViewPro.showPopView();
                    } else {
                        if (isLogin) {
                            String spalash_data = DataManager.getInstance().getPrefEntry("spalash_data");
                            if (TextUtils.isEmpty(spalash_data)) {
                                goToMain();
                            } else {
                                AppSetting appSetting = JSON.parseObject(spalash_data, AppSetting.class);
                                // Image and countdown are used only when the stored JSON parses
                                // and isShowStartUpPage equals 1; any other value goes straight to
                                // main.
                                if (appSetting != null && appSetting.getIsShowStartUpPage() == 1) {
                                    ImageLoaderUtil.LoadImage(this, appSetting.getStartUpImageUrl(), imgSplash);
                                    startCountDown();
                                } else {
                                    goToMain();
                                }
                            }
                        } else {
                            // No stored token: the user is sent to SplashActivity and this screen
                            // closes.
                            startActivity(new Intent(this, SplashActivity.class));
                            finish();
                        }

                    }

                }
                , 2000);
    }


    @OnClick({R.id.tv_jump})
    public void onViewClicked() {
        goToMain();
    }


    private void goToMain() {
        JumpManager.jumnpToMain(WelcomeActivity.this);
        finish();
    }


    /**
     * With mTotalTime 3, interval emits 0, 1, 2, map turns these into 3, 2, 1, and take(3) stops
     * after the third, so the label shows 3, 2, 1 a second apart before onComplete opens main.
     * Ticks are produced on the io scheduler and delivered on the main thread, so onNext can touch
     * views.
     */
    private void startCountDown() {
        Observable.interval(1, TimeUnit.SECONDS)
                .map(aLong -> mTotalTime - aLong)
                .take(mTotalTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }


    /**
     * Can be called repeatedly: after disposing it clears the handle, and a null or already
     * disposed handle is skipped.
     */
    private void stopCountDown() {
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
            mSubscribe = null;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        mSubscribe = d;
    }

    @Override
    public void onNext(Long aLong) {
        // The skip label stays hidden until the first tick arrives.
        if (tvJump.getVisibility() == View.GONE) {
            tvJump.setVisibility(View.VISIBLE);
        }
        tvJump.setText("点击跳过" + aLong);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so no tick or onComplete reaches a destroyed activity.
        stopCountDown();
    }

    @Override
    public void onComplete() {
        // Reached only after every tick is delivered; a disposed countdown never completes.
        goToMain();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //popwindow显示时拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only while the first-start popup is showing; otherwise default
            // handling applies.
            if (popViewPro != null && popViewPro.pop.isShowing()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void openSuccess(DataResult<Boolean> dataResult) {

    }

    @Override
    public void closeSuccess(DataResult<Boolean> dataResult) {

    }

    @Override
    public void getNotificationInfoSuccess(DataResult<List<CircleType>> result) {

    }

    @Override
    public void getAppSettingSuccess(DataResult<AppSetting> result) {
        if (result.isSuccess()) {
            // A successful reply with null data stores an empty string, which the routing task
            // treats as no settings and goes straight to main. A failed reply leaves the previous
            // value in place.
            DataManager.getInstance().setPrefEntry("spalash_data", result.getData() == null ? "" : JSON.toJSONString(result.getData()));
        }
    }

    @Override
    public void checkUpdateSuccess(DataResult<UpdateInfo> result) {

    }

    @Override
    public void getOssSettingSuccess(DataResult<OssSetting> result) {

    }


}
