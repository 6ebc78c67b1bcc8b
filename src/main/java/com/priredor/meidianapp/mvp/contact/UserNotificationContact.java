/*
 * User notice contract, team notices included: getUserNoticeList sends a PageRequest, and the view
 * receives UserMessageBean entries as one page.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.UserMessageBean;
import com.priredor.meidianapp.mvp.request.PageRequest;

/**
 * <pre>
 *     desc   : 用户通知
 * </pre>
 */
public class UserNotificationContact {

    /**
     * The page arrives wrapped in a ListResponse inside DataResult, not as a bare List.
     */
    public interface View extends BaseContract.BaseView {
        //获取用户通知列表,包含团队通知
        void getUserNoticeList(DataResult<ListResponse<UserMessageBean>> model);

    }

    public interface Presenter extends BaseContract.BasePresenter<UserNotificationContact.View>{
        //获取用户通知列表,包含团队通知
        void getUserNoticeList(PageRequest pageRequest);

   }

}
