/*
 * Hosts a QR-code camera scanner and routes each decoded result. bindView requests the camera
 * permission and closes the screen if it is refused or the request errors. It then moves the
 * custom title bar below the status bar and installs a CaptureFragment, set up with the my_camera
 * layout and analyzeCallback, into fl_my_container. analyzeCallback sends text containing
 * "WechartScanCode" to LoginDeviceActivity and opens strings that StringUtils.checkUrl accepts in
 * a web view. Other results are rejected, and each result path finishes the activity.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.permissions.RxPermissions;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.utils.StringUtils;
import com.socks.library.KLog;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 二维码扫描界面
 */
public class ScanActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    private CaptureFragment captureFragment;

    @Override
    public int getContentLayout() {
        return R.layout.activity_scan;
    }

    @Override
    public void setImmersionBar() {
        // Only the navigation bar is made transparent here; the status bar's height is made up by
        // the title bar's top margin set in bindView.
        ImmersionBar.with(this).transparentNavigationBar().init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(
                aBoolean -> {
                    if (!aBoolean) {
                        showToast(getString(R.string.picture_camera));
                        finish();
                    }
                },
                throwable -> {
                    showToast(throwable.getMessage());
                    finish();
                });

        // The new params copy the title bar's size from its current params and add a top margin
        // equal to the status bar height, so the bar is not drawn under the status bar.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(titleBar.getLayoutParams());
        params.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        titleBar.setLayoutParams(params);
        /**
         * 执行扫面Fragment的初始化操作
         */
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        /**
         * 替换我们的扫描控件(前面有布局文件,所以才能 用replace方法)
         */
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {

        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            KLog.d("onAnalyzeSuccess", "result========" + result);
            if (TextUtils.isEmpty(result)) {
                showToast("无效二维码");
                finish();
            } else {
                // The login-code check runs before the URL check, so a URL that contains this
                // marker still goes to LoginDeviceActivity, with the raw text passed as the
                // "result" extra.
                if (result.contains("WechartScanCode")) {
                    Intent intent = new Intent(ScanActivity.this, LoginDeviceActivity.class);
                    intent.putExtra("result", result);
                    startActivity(intent);
                    finish();
                } else if (StringUtils.checkUrl(result)) {
                    JumpManager.jumnpToWebView(ScanActivity.this, result, "", 1);
                    finish();
                } else {
                    showToast("无效二维码");
                    finish();
                    showToast(result);
                }
            }
        }

        @Override
        public void onAnalyzeFailed() {
            // A failed decode only shows a toast; the screen stays open for another scan.
            showToast("扫描失败");
        }
    };

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
