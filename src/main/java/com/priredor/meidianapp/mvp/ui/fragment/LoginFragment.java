/*
 * Login screen with two modes: mobile number and password, or mobile number and SMS code, switched
 * by tapping tv_login_type. Clicks are filtered against fast double taps and sent to password
 * login, code login, SMS sending, the forgot-password screen or WeChat login. Account logins go
 * through the presenter, while the SMS and image-code requests call RetrofitApi directly and are
 * tied to the fragment's lifecycle. A WeChat login first gets the profile from UMShareAPI and then
 * asks the presenter to log in with it. The answer either opens the phone-binding screen with the
 * saved WeChat IDs, or stores the tokens and user info and opens the main screen.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.LoginRespon;
import com.priredor.meidianapp.mvp.bean.WxUser;
import com.priredor.meidianapp.mvp.contact.LoginContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.presenter.LoginPresenter;
import com.priredor.meidianapp.mvp.request.LoginRequest;
import com.priredor.meidianapp.mvp.ui.activity.WxBindActivity;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewImageCode;
import com.priredor.meidianapp.utils.CheckInputUtils;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.JPushUtils;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.utils.PasswordUtil;
import com.priredor.meidianapp.utils.TimeCountDownUtils;
import com.priredor.meidianapp.widget.MTextWatcher;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginFragment extends BaseFragment<LoginContact.Presenter> implements LoginContact.View {
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.tv_forgot)
    TextView tvForgot;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_wechat_login)
    ImageView tvWechatLogin;
    private TimeCountDownUtils timeCountDownUtils;
    /**
     * False means password mode, which is how the screen starts; it decides which login method the
     * login button calls and how the second field behaves.
     */
    boolean isLoginByMsg;//验证码登陆
    /**
     * getImgCode puts the returned image into this popup and shows it if it is not already
     * showing.
     */
    private PopViewImageCode popViewImageCode;
    /**
     * unionid, name and openid are saved from the WeChat profile so loginByWxSuccess can pass them
     * to WxBindActivity.
     */
    private String unionid;
    private String name;
    private String openid;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // A 120-second countdown ticking once per second on the get-code label; it starts only
        // after the server confirms that a code was sent.
        timeCountDownUtils = new TimeCountDownUtils(120 * 1000, 1000, tvGetCode);
        // The screen starts in password mode, so the field is masked.
        setPwdHideOrShow(true);
        editMobile.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // An 11-character number turns the get-code label to the theme color as a hint
                // only; the number is still checked when the label is clicked.
                if (s != null && s.length() == 11) {
                    tvGetCode.setTextColor(ContextCompat.getColor(getContext(), R.color.app_theme_color));
                } else {
                    tvGetCode.setTextColor(ContextCompat.getColor(getContext(), R.color.enable_color));
                }

            }
        });
    }

    /**
     * 设置密码隐藏与显示
     */
    private void setPwdHideOrShow(boolean isPwdHideOrShow) {
        // True masks the text; false shows it in plain form through
        // HideReturnsTransformationMethod.
        if (isPwdHideOrShow) {
            editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        CharSequence text = editPassword.getText();
        // Puts the cursor at the end of the text after the display method changes.
        editPassword.setSelection(text.length());
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_login;
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.btn_login, R.id.tv_login_type, R.id.tv_get_code, R.id.tv_forgot, R.id.tv_wechat_login})
    public void onViewClicked(View view) {

        // A second tap that comes too soon after the last one is dropped for every button here.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_login:
                if (isLoginByMsg) {
                    loginByCode();
                } else {
                    loginByPwd();
                }
                break;
            case R.id.tv_forgot:
                JumpManager.jumnpToForgoePwd(getContext());
                break;
            case R.id.tv_get_code:
                closeKeyBoard();
                // The code is sent only for a mobile number that passes the check; otherwise
                // CheckInputUtils.errorMsg is shown as a toast.
                if (CheckInputUtils.isLegalMobile(editMobile.getText().toString().trim())){
                    httpSendMsg();
                }else {
                    showToast(CheckInputUtils.errorMsg);
                }

                break;
            case R.id.tv_login_type:
                // In code mode the get-code label is visible and the field takes plain numbers; in
                // password mode it takes masked text. The field is cleared so input does not carry
                // over from one mode to the other.
                isLoginByMsg = !isLoginByMsg;
                tvLoginType.setText(getString(isLoginByMsg ? R.string.login_pwd : R.string.login_msg));
                tvGetCode.setVisibility(isLoginByMsg ? View.VISIBLE : View.INVISIBLE);
                editPassword.setHint(isLoginByMsg ? "请输入验证码" : "请输入密码");
                editPassword.setText("");
                editPassword.setInputType(isLoginByMsg ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
                setPwdHideOrShow(!isLoginByMsg);//隐藏密码还是显示
                break;
            case R.id.tv_wechat_login:
                // WeChat login needs the WeChat client on the device; without it only a toast is
                // shown.
                if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                            // The loading dialog is shown only once the profile arrives; onError
                            // and onCancel hide it.
                            showLoadingDialog("");
                            //保存用户信息

                            WxUser wxUser = new WxUser();
                            wxUser.setCity(data.get("city"));
                            wxUser.setCountry(data.get("country"));
                            wxUser.setOpenId(data.get("openid"));
                            wxUser.setHeadimgurl(data.get("profile_image_url"));
                            wxUser.setNickname(data.get("name"));
                            wxUser.setProvince(data.get("province"));
                            // Saved in fields because the login response does not carry them and
                            // the bind screen needs them.
                            unionid = data.get("unionid");
                            name = data.get("name");
                            openid = data.get("openid");
                            wxUser.setUnionid(data.get("unionid"));
                            // The gender value "男" maps to 0; any other value, including a missing
                            // one, maps to 1.
                            wxUser.setSex("男".equals(data.get("gender")) ? 0 : 1);
                            mPresenter.loginByWx(wxUser);
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform, int action) {
                            dismissLoadingDialog();
                        }
                    });
                } else {
                    showToast("请先安装微信客户端");
                }
                break;
        }
    }

    //发送验证码
    private void httpSendMsg() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobilePhone", editMobile.getText().toString().trim());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitApi.getInstance().sendMsg(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> result) {
                        // The countdown starts only on success; a failure goes to errorMessage and
                        // the label stays usable.
                        timeCountDownUtils.start();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    //手机号验证码登陆
    private void loginByCode() {
        String name = editMobile.getText().toString().trim();
        String pwd = editPassword.getText().toString().trim();
        // The second field holds the SMS code here and is sent as vdCode with loginType 2.
        if (CheckInputUtils.isLegalMobile(name) && CheckInputUtils.isLegalVerify(pwd)) {
            showLoadingDialog("");
            LoginRequest request = new LoginRequest();
            request.setTelephone(name);
            request.setVdCode(pwd);
            request.setLoginType(2);
            mPresenter.login(request);
        } else {
            showToast(CheckInputUtils.errorMsg);
        }
    }

    //手机号密码登陆
    private void loginByPwd() {
        String name = editMobile.getText().toString().trim();
        String pwd = editPassword.getText().toString().trim();
        if (CheckInputUtils.isLegalMobile(name) && CheckInputUtils.isLegalPwd(pwd)) {
            showLoadingDialog("");

            try {
                // The password is DES-encoded and sent as hex with loginType 1; an exception is
                // only printed and no request is sent.
                String encode = PasswordUtil.toHexString(PasswordUtil.EncodeDES(pwd));
                LoginRequest request = new LoginRequest(name, encode);
                request.setLoginType(1);
                mPresenter.login(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(CheckInputUtils.errorMsg);
        }
    }

    /**
     * Asks for an image code for the given number; an unsuccessful result changes nothing on
     * screen and shows no message.
     */
    public void getImgCode(String nunber) {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("telphone",nunber);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitApi.getInstance().getImgCode(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(this.bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> result) {
                        if (result.isSuccess()) {
                            popViewImageCode.setImg(result.getData());
                            if (!popViewImageCode.pop.isShowing()) {
                                popViewImageCode.showPopView();
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void loginSuccess(DataResult<LoginRespon> dataResult) {

        // On success the main screen opens and this activity finishes; this callback stores
        // nothing itself.
        if (dataResult.isSuccess()) {
            JumpManager.jumnpToMain(getContext());
            getActivity().finish();
        } else {
            showToast(dataResult.getMessage());
        }

    }

    @Override
    public void loginByWxSuccess(DataResult<LoginRespon> loginDataResult) {
        if (loginDataResult.isSuccess() && loginDataResult.getData() != null) {
            //没绑定过手机号还是什么
            if (loginDataResult.getData().getNeedBind()) {
                Intent intent = new Intent(getContext(), WxBindActivity.class);
                intent.putExtra("unionid", unionid);
                intent.putExtra("openid", openid);
                intent.putExtra("name", name);
                startActivity(intent);
            } else {
                // Saves the token, token type, user ID, user info JSON (the same key the ranking
                // screen reads) and the first-post flag, and sets the push alias to the user ID,
                // before opening the main screen.
                DataManager.getInstance().setPrefEntry("login_token", loginDataResult.getData().getAccess_token());
                DataManager.getInstance().setPrefEntry("token_type", loginDataResult.getData().getToken_type());
                DataManager.getInstance().setIntegerPre("user_id", loginDataResult.getData().getUserInfo().getUserId());
                DataManager.getInstance().setPrefEntry("user_info", JSON.toJSONString(loginDataResult.getData().getUserInfo()));
                DataManager.getInstance().setBooleanPre("first_release", loginDataResult.getData().getUserInfo().isPostedFirstMoment());
                JPushUtils.shareInstance().setAlias("" + loginDataResult.getData().getUserInfo().getUserId());
                JumpManager.jumnpToMain(getContext());
                getActivity().finish();
            }
        } else {
            showToast(loginDataResult.getMessage());
        }
    }

    /**
     * Required by LoginContact.View; this screen does nothing on logout or scan-login results.
     */
    @Override
    public void loginOutSuccess(DataResult<String> loginDataResult) {

    }

    @Override
    public void checkScanLoginInfoSuccess(DataResult<Boolean> dataResult) {

    }


}
