/*
 * Base activity for the MVP screens. onCreate registers the activity with ActivityManager, styles
 * the status bar and inflates and binds the layout from getContentLayout. It then creates and
 * attaches the presenter and calls bindView and initData in that order, so both can use bound
 * views and an attached presenter. onDestroy undoes this by unbinding views, unregistering the
 * activity and detaching the presenter. The class also supplies the BaseView loading dialog, plus
 * toast, lifecycle-binding and keyboard helpers for all screens.
 */
package com.priredor.meidianapp.mvp.base.baseImp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.utils.DialogHelper;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.utils.ToastUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public abstract class BaseActivity<P extends BaseContract.BasePresenter> extends RxAppCompatActivity implements BaseContract.BaseView, IBase {
    private View mRootView;
    protected P mPresenter;
    protected Dialog mLoadingDialog = null;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getAppInstance().addActivity(this);
        setImmersionBar();
        // Both the inflater and the container are null here, so createView uses the activity's own
        // inflater and gets the layout's root view back.
        mRootView = createView(null, null, savedInstanceState);
        setContentView(mRootView);
        // The presenter is created only after the views exist; a null presenter is allowed and
        // just skips attaching and detaching.
        mPresenter = initPresenter();
        attachView();
        bindView(mRootView, savedInstanceState);
        initData();
    }

    public void setImmersionBar(){
        //状态栏
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }



    protected abstract P initPresenter();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null container, inflate returns the inflated layout root itself; ButterKnife
        // binds the activity's fields to views inside it, and the Unbinder is kept for onDestroy.
        View view = getLayoutInflater().inflate(getContentLayout(), container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View getView() {
        return this.mRootView;
    }

    private void attachView() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is set in createView during onCreate, so this relies on onCreate having
        // completed.
        unbinder.unbind();
        ActivityManager.getAppInstance().removeActivity(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingDialog(String msg) {
        // The dialog is created on first use and then reused; its layout must contain
        // tv_load_dialog, whose text is replaced on every call, with a default text when msg is
        // null or empty.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogHelper.getLoadingDialog(this);
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "加载中...";
        }
        TextView loadingMsg = mLoadingDialog.findViewById(R.id.tv_load_dialog);
        loadingMsg.setText(msg);
        // Showing is skipped while the activity is finishing.
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Empty by default, so errors passed here are ignored unless a subclass overrides this.
     */
    @Override
    public void errorMessage(HttpException e) {

    }

    public void showToast(String msg){
        if(!TextUtils.isEmpty(msg))
            ToastUtils.showToast(this, msg);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Delegates to RxLifecycle: a stream composed with this is disposed at the lifecycle event
        // matching where it was subscribed, for example subscribed in onCreate and ended in
        // onDestroy.
        return this.bindToLifecycle();
    }


    public void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN or no view has
        // focus, because the focused view's window token is needed; HIDE_NOT_ALWAYS leaves a
        // keyboard the user opened explicitly.
        if(this.getWindow().getAttributes().softInputMode!= WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
            if(this.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
