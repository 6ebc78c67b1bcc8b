/*
 * Registration and password contract covering invitation-code and verification-code checks,
 * sending a code, the member check, registration, WeChat binding and password update, each with
 * its own Success callback on the view.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.LoginRespon;
import com.priredor.meidianapp.mvp.request.RegisterRequest;

import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : 注册
 * </pre>
 */
public class RegisterContact {

    /**
     * Most callbacks carry a String. registerSuccess carries an Integer, and bindWxSuccess carries
     * a LoginRespon, the same payload type the login contract returns.
     */
    public interface View extends BaseContract.BaseView {
        // 校验邀请码
        void checkInvitaSuccess(DataResult<String> model);
        // 校验验证码
        void checkVerfiSuccess(DataResult<String> model);
        // 注册
        void registerSuccess(DataResult<Integer> model);
        // 发送验证码
        void sednMsgSuccess(DataResult<String> model);
        // 校验是否为会员
        void checkMobileRegisterSuccess(DataResult<String> model);
        // 绑定微信
        void bindWxSuccess(DataResult<LoginRespon> model);
        // 修改密码
        void updatePwdSuccess(DataResult<String> model);

    }

    /**
     * Only register takes a typed RegisterRequest; every other call takes a raw RequestBody.
     * sendMsg pairs with sednMsgSuccess and bingWx with bindWxSuccess.
     */
    public interface Presenter extends BaseContract.BasePresenter<RegisterContact.View>{
        // 校验邀请码
        void checkInvita(RequestBody body);
        // 校验验证码
        void checkVerfi(RequestBody body);
        // 注册
        void register(RegisterRequest registerRequest);
        // 发送验证码
        void sendMsg (RequestBody body);
        // 校验是否为会员
        void checkMobileRegister(RequestBody body);
        // 绑定微信
        void bingWx(RequestBody body);
        // 忘记密码
        void  updatePwd(RequestBody body);
   }

}
