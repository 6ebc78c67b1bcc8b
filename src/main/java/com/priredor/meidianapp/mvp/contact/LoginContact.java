/*
 * Declares the MVP contract for signing in: password login, WeChat login, logout and the
 * scan-login status check, each answered by a Success callback on the view.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.LoginRespon;
import com.priredor.meidianapp.mvp.bean.WxUser;
import com.priredor.meidianapp.mvp.request.LoginRequest;
import com.priredor.meidianapp.mvp.request.ScanRequest;

/**
 * <pre>
 *     desc   : 登录注册忘记密码
 * </pre>
 */
public class LoginContact {

    /**
     * Both login paths deliver the same LoginRespon payload type, logout yields a String, and the
     * scan check a Boolean.
     */
    public interface View extends BaseContract.BaseView {
        // 登录
        void loginSuccess(DataResult<LoginRespon> model);
        // 微信登录
        void loginByWxSuccess(DataResult<LoginRespon> model);
        // 退出登录
        void loginOutSuccess(DataResult<String> model);
        // 查询扫码登录
        void checkScanLoginInfoSuccess(DataResult<Boolean> model);
    }

    /**
     * loginOut takes no argument.
     */
    public interface Presenter extends BaseContract.BasePresenter<LoginContact.View>{
        // 登录
         void login(LoginRequest mLoginRequest);
        // 微信登录
         void loginByWx(WxUser wxUser);
        // 退出登录
         void loginOut();
        // 查询扫码登录
         void checkScanLoginInfo(ScanRequest scanRequest);
    }

}
