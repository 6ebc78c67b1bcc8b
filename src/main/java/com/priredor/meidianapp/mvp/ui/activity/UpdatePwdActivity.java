/*
 * Changes the signed-in user's password in two round trips through RegisterPresenter: first a
 * verification code is sent to the stored phone number, then the new password and that code are
 * submitted. The phone number comes from the cached "user_info" entry in initData, and both
 * requests depend on it. Results arrive through the RegisterContact.View callbacks, of which only
 * the send-code and update callbacks do anything here. On success the local login state is cleared
 * and the user is sent to the login screen.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.LoginRespon;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.contact.RegisterContact;
import com.priredor.meidianapp.mvp.presenter.RegisterPresenter;
import com.priredor.meidianapp.utils.CheckInputUtils;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.JPushUtils;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.utils.PasswordUtil;
import com.priredor.meidianapp.utils.TimeCountDownUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends BaseActivity<RegisterContact.Presenter> implements RegisterContact.View {
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_resend)
    TextView tvResend;
    @BindView(R.id.edit_code)
    EditText editCode;

    /**
     * Must exist before sednMsgSuccess runs, since that callback starts it without a null check.
     */
    private TimeCountDownUtils timeCountDownUtils;
    private String mobile;

    @Override
    public int getContentLayout() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void initData() {
        // When there is no cached user, mobile stays null and no code is requested, either now or
        // on resend.
        User user = JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class);
        if(user != null){
            mobile = user.getTelphone();
            // A code is requested as soon as the screen loads, without waiting for a tap.
            httpSendMsg();
        }

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        timeCountDownUtils = new TimeCountDownUtils(120000, 1000, tvResend);
    }

    @OnClick({R.id.tv_resend, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_resend:
                httpSendMsg();
                break;
            case R.id.btn_submit:
                // Both fields are trimmed before the checks, and the same trimmed values are sent;
                // if the password check fails, the code is not checked, and the text shown is
                // whatever CheckInputUtils.errorMsg holds.
                if (!CheckInputUtils.isLegalPwd(editPassword.getText().toString().trim())
                        || !CheckInputUtils.isLegalVerify(editCode.getText().toString().trim())) {
                    showToast(CheckInputUtils.errorMsg);
                    return;
                }
                httpUpdatePwd();
                break;
        }
    }

    private void httpUpdatePwd() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The password is DES-encoded and then hex-encoded before it is sent. It is encoded
            // before any key is put, so if encoding throws, the trace is printed and the request
            // goes out with an empty object.
            String password = PasswordUtil.toHexString(PasswordUtil.EncodeDES(editPassword.getText().toString().trim()));
            jsonObject.put("Telphone", mobile);
            jsonObject.put("Password", password);
            jsonObject.put("ValidateCode", editCode.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is posted as JSON with the keys Telphone, Password and ValidateCode.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        mPresenter.updatePwd(requestBody);
    }

    private void httpSendMsg() {
        // Guards the resend button as well as the first request in initData.
        if (mobile == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // This request uses the key mobilePhone, while the update request uses Telphone.
        jsonObject.put("mobilePhone", mobile.trim());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        mPresenter.sendMsg(requestBody);
    }

    @Override
    public void registerSuccess(DataResult<Integer> result) {

    }

    @Override
    public void sednMsgSuccess(DataResult<String> result) {
        // The countdown starts only after the server accepts the send; on failure the server's
        // message is shown and the timer is left alone.
        if (result.isSuccess()) {
            tvTip.setText("验证码已发送至：" + mobile);
            timeCountDownUtils.start();
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void updatePwdSuccess(DataResult<String> result) {
        if (result.isSuccess()) {
            // The token and post cache are overwritten with empty strings and the push alias is
            // cleared, so the user must sign in again with the new password.
            showToast("密码修改成功");
            //退出登录
            DataManager.getInstance().setPrefEntry("login_token", "");
            DataManager.getInstance().setPrefEntry("post_cache", "");
            JPushUtils.shareInstance().setAlias("");
            JumpManager.jumnpToLogin(this);
            finish();
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void checkMobileRegisterSuccess(DataResult<String> result) {

    }

    @Override
    public void checkVerfiSuccess(DataResult<String> result) {

    }

    @Override
    public void checkInvitaSuccess(DataResult<String> result) {

    }

    @Override
    public void bindWxSuccess(DataResult<LoginRespon> result) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a countdown that is still running so it no longer updates tvResend after the
        // screen is gone.
        if (timeCountDownUtils != null && timeCountDownUtils.isCounting) {
            timeCountDownUtils.stopTick();
        }
    }
}
