/*
 * Runs sign-up by phone number, plus sign-in through WeChat, on one screen. Requesting a code is a
 * chain: a local format check, a server check that the number may register, then the SMS send, and
 * only a successful send starts the two-minute countdown on the code button. Registering checks
 * mobile, password and code locally, encodes the password, and hands the request to the presenter,
 * whose callbacks open the success screen. The WeChat path fetches the profile through UMShareAPI,
 * logs in with it, and either opens the binding screen or stores the session and goes to the main
 * screen.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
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
import com.priredor.meidianapp.mvp.contact.RegisterContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.presenter.RegisterPresenter;
import com.priredor.meidianapp.mvp.request.RegisterRequest;
import com.priredor.meidianapp.mvp.ui.activity.RegisterSuccessActivity;
import com.priredor.meidianapp.mvp.ui.activity.WxBindActivity;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewImageCode;
import com.priredor.meidianapp.utils.CheckInputUtils;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.JPushUtils;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.utils.PasswordUtil;
import com.priredor.meidianapp.utils.StringUtils;
import com.priredor.meidianapp.utils.TimeCountDownUtils;
import com.priredor.meidianapp.widget.MTextWatcher;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegistFragment extends BaseFragment<RegisterContact.Presenter> implements RegisterContact.View {

    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.tv_pro)
    TextView tvPro;

    private TimeCountDownUtils timeCountDownUtils;
    private PopViewImageCode popViewImageCode;
    /**
     * unionid, name and openid are filled from the WeChat profile in onComplete and later passed
     * to WxBindActivity if the account still needs binding.
     */
    private String unionid;
    private String name;
    private String openid;

    public static RegistFragment newInstance() {
        return new RegistFragment();
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // Builds the agreement text in two colours: the first string in the hint colour and the
        // second in the theme colour.
        tvPro.setText(StringUtils.getColorText(ContextCompat.getColor(getContext(),R.color.hint_color),getString(R.string.text_pro1),ContextCompat.getColor(getContext(),R.color.app_theme_color),getString(R.string.text_pro)));

        // Starts with the password masked and the cursor at the end of the text.
        setPwdHideOrShow(true);

        // 120000 ms in steps of 1000 ms gives 120 ticks shown on the code button; it is started
        // only from sednMsgSuccess.
        timeCountDownUtils=new TimeCountDownUtils(120000, 1000,tvGetCode);

        editMobile.addTextChangedListener((MTextWatcher) phone -> {
            // The button turns to the theme colour only at exactly 11 characters; this changes its
            // colour only, and the click still goes through isLegalMobile.
            if (phone!=null&&phone.length()==11) tvGetCode.setTextColor(ContextCompat.getColor(getContext(),R.color.app_theme_color));
            else tvGetCode.setTextColor(ContextCompat.getColor(getContext(),R.color.enable_color));

        });

    }



    private void setPwdHideOrShow(boolean isHideType) {
        if (isHideType) editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        else editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // Switching the transformation moves the cursor, so it is placed back after the last
        // character.
        editPassword.setSelection(editPassword.getText().length());
    }

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_regist;
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_get_code, R.id.btn_register, R.id.tv_pro,R.id.tv_wechat_login})
    public void onViewClicked(View view) {
        // Taps that DoubleUtils treats as a fast double click are dropped here, on top of the
        // debouncing on each listener.
        if (!DoubleUtils.isFastDoubleClick()){
            switch (view.getId()) {
                case R.id.tv_get_code:
                    closeKeyBoard();
                    // A number that fails the local check never reaches the server; the toast
                    // shows the message CheckInputUtils left in errorMsg.
                    if (CheckInputUtils.isLegalMobile(editMobile.getText().toString().trim())){
                        httpCheckMobile();
                    }else{
                        showToast(CheckInputUtils.errorMsg);
                    }
                    break;
                case R.id.tv_pro:
                    JumpManager.jumnpToWebView(getContext(), DataManager.getInstance().getPrefEntry("agreementsHtmUrl"),"公益报国用户协议",2);
                    break;
                case R.id.btn_register:
                    String mobile = editMobile.getText().toString().trim();
                    String psw = editPassword.getText().toString().trim();
                    String code = editCode.getText().toString().trim();
                    // All three checks must pass; when one fails, errorMsg holds the reason from
                    // the last check that ran, since && stops at the first failure.
                    if (CheckInputUtils.isLegalMobile(mobile)
                            &&CheckInputUtils.isLegalPwd(psw)
                            &&CheckInputUtils.isLegalVerify(code)){
                        try {
                            // Only the encoded password, turned into a hex string, goes into the
                            // request; the plain text never does. If encoding throws, nothing is
                            // sent and no message is shown.
                            byte[] bys= PasswordUtil.EncodeDES(psw);
                            psw=PasswordUtil.toHexString(bys);
                            RegisterRequest request = new RegisterRequest(mobile,code,psw,"");
                            mPresenter.register(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else showToast(CheckInputUtils.errorMsg);
                    break;
                case R.id.tv_wechat_login:
                    UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            WxUser wxUser=new WxUser();
                            wxUser.setCity(map.get("city"));
                            wxUser.setCountry(map.get("country"));
                            wxUser.setOpenId(map.get("openid"));
                            wxUser.setHeadimgurl(map.get("profile_image_url"));
                            wxUser.setNickname(map.get("name"));
                            wxUser.setProvince(map.get("province"));

                            // Kept in fields because loginByWxSuccess runs later, from the login
                            // response, and needs them for the binding screen.
                            unionid = map.get("unionid");
                            name = map.get("name");
                            openid = map.get("openid");

                            wxUser.setUnionid(map.get("unionid"));

                            String sex=map.get("gender");
                            // A gender of exactly "男" maps to 0; anything else, including null,
                            // maps to 1.
                            wxUser.setSex(!"男".equals(sex)?1:0);
                            // The login call runs on the schedulers from RxSchedulers and is tied
                            // to the fragment lifetime by bindToLife; failures go through
                            // ExceptionHelper into the shared errorMessage handler.
                            RetrofitApi.getInstance().LoginByWx(wxUser).compose(RxSchedulers.applySchedulers())
                                    .compose(bindToLife()).subscribe(new BaseObserver<DataResult<LoginRespon>>() {
                                @Override
                                public void onSuccess(DataResult<LoginRespon> loginResponse) {
                                    loginByWxSuccess(loginResponse);
                                }

                                @Override
                                public void onFail(Throwable e) {
                                    errorMessage(ExceptionHelper.handleException(e));
                                }
                            });

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {

                        }
                    });
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * A failed or empty response only shows the server message. Otherwise needBind decides between
     * the binding screen, which gets the stored WeChat ids, and a full sign-in.
     */
    public void loginByWxSuccess(DataResult<LoginRespon> response) {
        if (response.isSuccess()&&response.getData()!= null) {
            if (response.getData().getNeedBind()){
                Intent intent=new Intent(getContext(), WxBindActivity.class);
                intent.putExtra("unionid",unionid);
                intent.putExtra("openid",openid);
                intent.putExtra("name",name);
                startActivity(intent);
            }else{
                // Token, token type, user id, the user info as JSON and the first-post flag are
                // all saved before leaving, so the main screen finds a signed-in session.
                DataManager.getInstance().setPrefEntry("login_token", response.getData().getAccess_token());
                DataManager.getInstance().setPrefEntry("token_type", response.getData().getToken_type());
                DataManager.getInstance().setIntegerPre("user_id", response.getData().getUserInfo().getUserId());
                DataManager.getInstance().setPrefEntry("user_info", JSON.toJSONString(response.getData().getUserInfo()));
                DataManager.getInstance().setBooleanPre("first_release", response.getData().getUserInfo().isPostedFirstMoment());
                //设置JPush userId
                JPushUtils.shareInstance().setAlias(""+response.getData().getUserInfo().getUserId());
                JumpManager.jumnpToMain(getContext());
                // Closes the hosting activity so Back does not return to the sign-up screen.
                getActivity().finish();
            }
        }else{
            showToast(response.getMessage());
        }
    }


    /**
     * 发短信前，校验手机
     */
    private void httpCheckMobile(){
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("mobilePhone",editMobile.getText().toString().trim());
        // Both this request and the SMS request carry a JSON body with a single mobilePhone field
        // holding the trimmed number.
        RequestBody body=RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
        mPresenter.checkMobileRegister(body);
    }


    private void httpSendMsg() {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("mobilePhone",editMobile.getText().toString().trim());
        RequestBody body=RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
        mPresenter.sendMsg(body);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so it does not keep updating the button after the fragment is
        // gone.
        if (timeCountDownUtils!=null&&timeCountDownUtils.isCounting) timeCountDownUtils.stopTick();
    }


    @Override
    public void registerSuccess(DataResult<Integer> response) {
        if (response.isSuccess()){
            Intent intent=new Intent(getContext(), RegisterSuccessActivity.class);
            intent.putExtra("mobile",editMobile.getText().toString());
            // The success screen gets the mobile and the password as typed, not the hex string
            // sent to the server.
            intent.putExtra("pwd",editPassword.getText().toString().trim());
            startActivity(intent);
            getActivity().finish();
        }else{
            showToast(response.getMessage());
        }
    }

    @Override
    public void updatePwdSuccess(DataResult<String> response) {

    }


    @Override
    public void checkMobileRegisterSuccess(DataResult<String> response) {
        // Second step of the code request chain; on failure the chain stops here with the server
        // message.
        if (response.isSuccess()) httpSendMsg();
        else showToast(response.getMessage());

    }

    @Override
    public void sednMsgSuccess(DataResult<String> response) {
        if (response.isSuccess()){
            showToast(getString(R.string.send_code_success));
            // The countdown starts only after the server confirms the SMS was sent.
            timeCountDownUtils.start();
        }else{
            showToast(response.getMessage());
        }
    }

    @Override
    public void checkVerfiSuccess(DataResult<String> response) {
        if (!response.isSuccess()) showToast(response.getMessage());
    }


    @Override
    public void checkInvitaSuccess(DataResult<String> response) {
        if (!response.isSuccess()) showToast(response.getMessage());
    }

    @Override
    public void bindWxSuccess(DataResult<LoginRespon> response) {

    }
}
