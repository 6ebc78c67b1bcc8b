/*
 * MVP contract that requests the invite list with a PageRequest and delivers an InviteBean result
 * to the View.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.InviteBean;
import com.priredor.meidianapp.mvp.request.PageRequest;

public class InviteContact {
    public interface Presenter extends BaseContract.BasePresenter<View> {
        void getInviteList(PageRequest  request);
    }

    public interface View extends BaseContract.BaseView {

        /**
         * Shares the Presenter's method name, but its DataResult parameter sets it apart.
         */
        void getInviteList(DataResult<InviteBean> dataResult);
    }
}
