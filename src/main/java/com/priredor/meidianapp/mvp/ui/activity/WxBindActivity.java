/*
 * Screen that links a WeChat identity to a phone number. The unionid, name and openid arrive as
 * intent extras and are kept in fields until the login button is pressed. The user first requests
 * an SMS code, and a successful send starts a countdown on the code button. The user then submits
 * phone and code, which CheckInputUtils checks locally before any request is built. Requests are
 * JSON bodies passed to the presenter, which answers through the View callbacks; of these, only
 * the send-code and bind replies act here.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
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
import com.priredor.meidianapp.mvp.ui.popwind.PopViewImageCode;
import com.priredor.meidianapp.utils.CheckInputUtils;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.utils.StringUtils;
import com.priredor.meidianapp.utils.TimeCountDownUtils;
import com.priredor.meidianapp.widget.MTextWatcher;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WxBindActivity extends BaseActivity<RegisterContact.Presenter> implements RegisterContact.View {


    private PopViewImageCode popViewImageCode;

    @BindView(R.id.edit_mobile)
    EditText editMobile;

    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @BindView(R.id.edit_code)
    EditText editCode;

    @BindView(R.id.tv_pro)
    TextView tvPro;

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_wx_bind;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The agreement label joins two string resources, the first in the hint colour and the
        // second in the theme colour.
        tvPro.setText(StringUtils.getColorText(ContextCompat.getColor(this, R.color.hint_color), getString(R.string.text_pro1), ContextCompat.getColor(this, R.color.app_theme_color), getString(R.string.text_pro)));
        // Countdown built with 120000 and 1000 for the code button; it is started only from
        // sednMsgSuccess.
        timeCountDownUtils = new TimeCountDownUtils(120000, 1000, tvGetCode);
        unionid = getIntent().getStringExtra("unionid");
        name = getIntent().getStringExtra("name");
        openid = getIntent().getStringExtra("openid");

        // Only the text colour changes: theme colour at exactly 11 characters, otherwise
        // enable_color. The button stays clickable, and the number is validated on click.
        editMobile.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() == 11) {
                    tvGetCode.setTextColor(ContextCompat.getColor(WxBindActivity.this, R.color.app_theme_color));

                } else {
                    tvGetCode.setTextColor(ContextCompat.getColor(WxBindActivity.this, R.color.enable_color));

                }
            }
        });
    }

    @OnClick({R.id.tv_get_code, R.id.btn_login, R.id.tv_pro})
    public void onViewClicked(View view) {
        // Repeated clicks in quick succession are dropped before any branch runs.
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.tv_get_code:
                closeKeyBoard();
                // Only a number passing isLegalMobile triggers the request; otherwise the
                // checker's errorMsg is shown.
                if (CheckInputUtils.isLegalMobile(editMobile.getText().toString().trim())) {
                    httpSendMsg();
                } else {
                    showToast(CheckInputUtils.errorMsg);
                }
                break;
            case R.id.tv_pro:
                // Opens the agreement page whose URL was stored under "agreementsHtmUrl".
                JumpManager.jumnpToWebView(this, DataManager.getInstance().getPrefEntry("agreementsHtmUrl"), "公益报国用户协议", 2);
                break;

            case R.id.btn_login:
                String mobile = editMobile.getText().toString().trim();
                String code = editCode.getText().toString().trim();
                if (CheckInputUtils.isLegalMobile(mobile)
                        && CheckInputUtils.isLegalVerify(code)) {
                    JSONObject jsonObject = new JSONObject();
                    // Nickname is cut to its first 10 characters, so a 14-character name is sent
                    // as its first 10, while a null or empty name is sent unchanged. The field
                    // itself is overwritten, so a retry sends the already shortened name.
                    if(!TextUtils.isEmpty(name) && name.length()>10){
                        name=name.substring(0, 10);
                    }
                    jsonObject.put("unionid", unionid);
                    jsonObject.put("openId", openid);
                    jsonObject.put("nickname", name);
                    jsonObject.put("telephone", mobile);
                    jsonObject.put("ValidateCode", code);
                    jsonObject.put("Version", DensityUtil.versionName(this));
                    jsonObject.put("SerialNumber", Build.SERIAL);
                    // The constant 1 is sent along with the app version name and the device serial
                    // from Build.SERIAL.
                    jsonObject.put("OperationSystemType", 1);
                    // The JSON object is serialized to text and sent with content type
                    // application/json.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                    mPresenter.bingWx(body);
                } else {
                    // Shows the message held in CheckInputUtils.errorMsg after the check above
                    // fails.
                    showToast(CheckInputUtils.errorMsg);
                }
                break;
        }
    }


    /**
     * Created in bindView; null before then.
     */
    private TimeCountDownUtils timeCountDownUtils;

    private void httpSendMsg() {
        JSONObject jsonObject = new JSONObject();
        // The phone is trimmed as in the click check, so the number sent matches the one
        // validated.
        jsonObject.put("mobilePhone", editMobile.getText().toString().trim());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        mPresenter.sendMsg(body);
    }

    @Override
    public void sednMsgSuccess(DataResult<String> result) {
        if (result.isSuccess()) {
            // The countdown starts only after the server confirms the send, not when the button is
            // tapped.
            timeCountDownUtils.start();
            showToast(getString(R.string.send_code_success));
        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * Copied from the "name" intent extra in bindView; null if the extra is absent.
     */
    private String name;

    /**
     * Copied from the "openid" intent extra in bindView and sent as "openId".
     */
    private String openid;

    @Override
    public void registerSuccess(DataResult<Integer> result) {

    }

    @Override
    public void checkInvitaSuccess(DataResult<String> result) {

    }

    /**
     * Copied from the "unionid" intent extra in bindView; null if the extra is absent.
     */
    private String unionid;

    @Override
    public void checkVerfiSuccess(DataResult<String> result) {

    }

    @Override
    public void checkMobileRegisterSuccess(DataResult<String> result) {

    }

    @Override
    public void bindWxSuccess(DataResult<LoginRespon> result) {
        // On success HomeActivity is opened and the reply's data is not read here; on failure the
        // server message is shown.
        if(result.isSuccess()){
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }else{
            showToast(result.getMessage());
        }
    }

    @Override
    public void updatePwdSuccess(DataResult<String> result) {

    }
}
