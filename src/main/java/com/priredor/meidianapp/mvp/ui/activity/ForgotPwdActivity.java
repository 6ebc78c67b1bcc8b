/*
 * Resets a password by phone number. Tapping the get-code label checks that the number is well
 * formed, then asks the presenter about its registration. A not-successful check result triggers
 * sending the SMS code, and a confirmed send starts a 120-second countdown on the label. Submit
 * requires phone, code and password, and sends them to updatePwd with the password passed through
 * PasswordUtil and hex encoding. A successful update opens the success screen and closes this one.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.LoginRespon;
import com.priredor.meidianapp.mvp.contact.RegisterContact;
import com.priredor.meidianapp.mvp.presenter.RegisterPresenter;
import com.priredor.meidianapp.utils.CheckInputUtils;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.utils.PasswordUtil;
import com.priredor.meidianapp.utils.TimeCountDownUtils;
import com.priredor.meidianapp.widget.MTextWatcher;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 忘记密码
 */
public class ForgotPwdActivity extends BaseActivity<RegisterContact.Presenter> implements RegisterContact.View {
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.edit_password)
    EditText editPassword;
    /**
     * Drives the label countdown; it is started only in sednMsgSuccess after the server confirms
     * the send.
     */
    private TimeCountDownUtils timeCountDownUtils;

    @Override
    public int getContentLayout() {
        return R.layout.activity_forgot_pwd;
    }

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The countdown lasts 120 * 1000 ms and ticks every 1000 ms on tvGetCode.
        timeCountDownUtils =  new TimeCountDownUtils(120*1000, 1000,tvGetCode);

        // Only the label colour changes: exactly 11 characters shows the theme colour, and any
        // other length the disabled colour. The label stays clickable either way, and the number
        // is validated on click.
        editMobile.addTextChangedListener((MTextWatcher) s -> {
            if (s == null || s.length() != 11) {
                tvGetCode.setTextColor(ContextCompat.getColor(ForgotPwdActivity.this, R.color.enable_color));
            } else {
                tvGetCode.setTextColor(ContextCompat.getColor(ForgotPwdActivity.this, R.color.app_theme_color));
            }
        });
    }


    @OnClick({R.id.btn_submit,R.id.tv_get_code})
    public void onViewClicked(View view) {
        // One debounce check covers both bound views.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_submit:
                String code = editCode.getText().toString().trim();
                String mobile = editMobile.getText().toString().trim();
                String pwd = editPassword.getText().toString().trim();
                // Fields are checked in the order phone, code, password, and the first empty one
                // stops the request. The phone format is not checked on this path.
                if (TextUtils.isEmpty(mobile)){
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("请填写验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)){
                    showToast("请输入密码");
                    return;
                }
                httpUpdatePwd();
                break;
            case R.id.tv_get_code:
                closeKeyBoard();
                // A number that fails the check shows the message held in
                // CheckInputUtils.errorMsg, and no request is sent.
                if (CheckInputUtils.isLegalMobile(editMobile.getText().toString().trim())){
                    httpCheckMobile();
                }else {
                    showToast(CheckInputUtils.errorMsg);
                }
                break;
        }
    }
    /**
     * 检验手机号注册情况
     */
    private void httpCheckMobile() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobilePhone", editMobile.getText().toString().trim());
        // All three requests send a JSON object as an application/json body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        mPresenter.checkMobileRegister(body);
    }

    /**
     * 更改 密码
     */
    private void httpUpdatePwd() {
        JSONObject jsonObject = new JSONObject();
        String psw = "";
        try {
            // If encoding throws, the stack trace is printed, psw keeps its initial value, and the
            // request is still sent.
            psw = PasswordUtil.toHexString(PasswordUtil.EncodeDES(editPassword.getText().toString().trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These keys are capitalised and use Telphone, unlike the mobilePhone key used by the
        // other two requests.
        jsonObject.put("Telphone", editMobile.getText().toString().trim());
        jsonObject.put("Password", psw);
        jsonObject.put("ValidateCode", editCode.getText().toString().trim());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        mPresenter.updatePwd(body);
    }

    /**
     * 获取验证码
     */
    private void httpSendMsg() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobilePhone", editMobile.getText().toString().trim());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        mPresenter.sendMsg(body);
    }

    /**
     * 检验手机号注册 回调
     */
    @Override
    public void checkMobileRegisterSuccess(DataResult<String> mDataResult) {
        // A not-successful result leads to sending the code; a successful one only shows its
        // message and sends nothing.
        if (!mDataResult.isSuccess()) {
            httpSendMsg();
        } else {
            showToast(mDataResult.getMessage());
        }
    }

    /**
     * 检测验证码
     */
    @Override
    public void checkVerfiSuccess(DataResult<String> mDataResult) {
        // Submit calls updatePwd directly, so this callback is not reached from this screen's own
        // requests.
        if (mDataResult.isSuccess()) {
            httpUpdatePwd();
        } else {
            showToast(mDataResult.getMessage());
        }
    }

    /**
     * 获取验证码成功回调
     */
    @Override
    public void sednMsgSuccess(DataResult<String> mDataResult) {
        // The countdown starts only when the send succeeds, so a failed send leaves the label
        // ready for another tap.
        if (mDataResult.isSuccess()) {
            showToast(getString(R.string.send_code_success));
            timeCountDownUtils.start();
        } else {
            showToast(mDataResult.getMessage());
        }
    }

    /**
     * 修改密码
     */
    @Override
    public void updatePwdSuccess(DataResult<String> mDataResult) {
        if (mDataResult.isSuccess()) {
            // Opens the success screen first, then closes this one so going back does not return
            // to the form.
            JumpManager.jumnpToSetPwdSuccess(this);
            finish();
        } else {
            showToast(mDataResult.getMessage());
        }
    }

    /**
     * 注册 回调
     */
    @Override
    public void registerSuccess(DataResult<Integer> mDataResult) {

    }
    //绑定
    @Override
    public void bindWxSuccess(DataResult<LoginRespon> mDataResult) {

    }

    /**
     * 检验邀请码
     */
    @Override
    public void checkInvitaSuccess(DataResult<String> mDataResult) {

    }
}
