/*
 * Defines the "my" page contract with two requests, fetching the user's own data and updating the
 * avatar, each answered by a matching Success callback on the view.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.User;

import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : 我的
 * </pre>
 */
public class MyContact {

    public interface View extends BaseContract.BaseView {
        // 获取我的信息
        void getMyDataSuccess(DataResult<User> model);
        // 上传图片并且补个头像信息
        void updateHeadSuccess(DataResult<String> model);
    }

    /**
     * Both methods take a prebuilt okhttp RequestBody, so callers build the payload themselves.
     */
    public interface Presenter extends BaseContract.BasePresenter<MyContact.View>{
        // 获取我的信息
        void getMyData(RequestBody body);
        // 上传图片并且补个头像信息
        void updateHead(RequestBody body);
    }

}
