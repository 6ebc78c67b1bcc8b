/*
 * Blocking contract covering blocked posts and blocked users. For each kind, the presenter can
 * fetch the blocked list or cancel a block, and the view gets one Success callback per call.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.User;

import java.util.List;

import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : 屏蔽
 * </pre>
 */
public class ShielContact {

    /**
     * Post lists arrive as CirclePost and user lists as User; both cancel callbacks carry a
     * String.
     */
    public interface View extends BaseContract.BaseView {
        // 取消屏蔽动态
        void cancelShieldMomentSuccess(DataResult<String> model);
        // 获取屏蔽的动态列表
        void getShildMomentListSuccess(DataResult<List<CirclePost>> model);
        // 取消屏蔽用户
        void cancelShieldUserSuccess(DataResult<String> model);
        // 获取屏蔽的用户列表
        void getShildUserListSuccess(DataResult<List<User>> model);
   }

    /**
     * The two list queries take no arguments, while the two cancel calls take a raw RequestBody.
     */
    public interface Presenter extends BaseContract.BasePresenter<ShielContact.View>{
        // 取消屏蔽动态
        void cancelShieldMoment(RequestBody body);
        //获取屏蔽的动态列表
        void getShildMomentList();
        // 取消屏蔽用户
        void cancelShieldUser(RequestBody body);
        //获取屏蔽的用户列表
        void getShildUserList();

    }

}
