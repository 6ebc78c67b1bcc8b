/*
 * Confirms a scanned device login after the user taps 确认登录. The scanned code is read from the
 * intent in bindView and sent to the presenter in a ScanRequest. Exactly one callback then ends
 * the wait: checkScanLoginInfoSuccess opens the success or failure screen and closes this one,
 * while errorMessage only reports the network error and leaves the screen open for another try.
 * The other login callbacks of the shared contract have nothing to do here.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.LoginRespon;
import com.priredor.meidianapp.mvp.contact.LoginContact;
import com.priredor.meidianapp.mvp.presenter.LoginPresenter;
import com.priredor.meidianapp.mvp.request.ScanRequest;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.utils.JumpManager;

/**
 * 设备扫码登录: ScanActivity opens this with the scanned code in "result". 确认登录 sends the code
 * and shows DeviceLoginSuccessActivity or DeviceLoginFailActivity by the answer; 取消 and back
 * close the screen without logging in.
 */
public class LoginDeviceActivity extends BaseActivity<LoginContact.Presenter> implements LoginContact.View {
    private String result;

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_login_device;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Null when the intent carries no "result", and it is then sent as is.
        result = getIntent().getStringExtra("result");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.go_back_img, R.id.btn_login, R.id.btn_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back_img:
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.btn_login:
                // A new request is built for each tap, so repeated tries send the same code again.
                ScanRequest scanRequest = new ScanRequest();
                scanRequest.setScanCode(result);
                showLoadingDialog("登录中...");
                mPresenter.checkScanLoginInfo(scanRequest);
                break;
        }
    }

    @Override
    public void checkScanLoginInfoSuccess(DataResult<Boolean> dataResult) {
        // The presenter leaves the loading dialog to this screen.
        dismissLoadingDialog();
        // Only a successful answer whose data is exactly true counts as a login. Null or false
        // data goes to the failure screen.
        if (dataResult.isSuccess() && Boolean.TRUE.equals(dataResult.getData())) {
            JumpManager.jumnpToDeviceLoginSuccess(this);
        } else {
            showToast(dataResult.getMessage());
            JumpManager.jumnpToDeviceLoginFail(this);
        }
        // Closing after the jump means Back from the result screen does not return here.
        finish();
    }

    @Override
    public void errorMessage(HttpException e) {
        super.errorMessage(e);
        dismissLoadingDialog();
        // The screen stays open after a network error, so the user can tap 确认登录 again.
        showToast(e.getErrorMessage());
    }

    @Override
    public void loginSuccess(DataResult<LoginRespon> model) {

    }

    @Override
    public void loginByWxSuccess(DataResult<LoginRespon> model) {

    }

    @Override
    public void loginOutSuccess(DataResult<String> model) {

    }
}
