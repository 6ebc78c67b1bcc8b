/*
 * System notice contract: getSysNoticeList sends a PageRequest, and the view callback of the same
 * name receives SystemMaterialBean entries.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.SystemMaterialBean;
import com.priredor.meidianapp.mvp.request.PageRequest;

/**
 * <pre>
 *     desc   : 系统通知
 * </pre>
 */
public class SystemNotificationContact {

    /**
     * The entries arrive inside a ListResponse wrapper within DataResult, not as a bare List.
     */
    public interface View extends BaseContract.BaseView {
        // 系统通知列表
        void getSysNoticeList(DataResult<ListResponse<SystemMaterialBean>> model);
    }

    public interface Presenter extends BaseContract.BasePresenter<SystemNotificationContact.View>{
        // 系统通知列表
        void getSysNoticeList(PageRequest pageRequest);
   }

}
