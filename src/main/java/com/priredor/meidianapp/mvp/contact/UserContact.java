/*
 * Personal home page contract: the same PageRequest type drives both the profile query and the
 * status post query, answered as a User and as a ListResponse of CirclePost.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.request.PageRequest;

/**
 * <pre>
 *     desc   : 个人首页
 * </pre>
 */
public class UserContact {

    /**
     * Callbacks reuse the presenter method names, so each call and its answer share a name.
     */
    public interface View extends BaseContract.BaseView {
        // 获取个人信息
        void getPersonalInfo(DataResult<User> model);
        // 他的状态
        void getPersonalStatus (DataResult<ListResponse<CirclePost>> model);
    }

    /**
     * The profile lookup takes a PageRequest even though it returns a single User.
     */
    public interface Presenter extends BaseContract.BasePresenter<UserContact.View>{
        // 获取个人信息
        void getPersonalInfo(PageRequest pageRequest);
        // 他的状态
        void getPersonalStatus (PageRequest pageRequest);
    }

}
