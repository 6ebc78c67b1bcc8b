/*
 * MVP contract for a user's Hd records. It takes a PageRequest for a paged list or a total
 * duration, and each has a matching View callback.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.HdBean;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.request.PageRequest;

public class HdContact {
    public interface Presenter extends BaseContract.BasePresenter<View> {
        void getMyHdList(PageRequest  request);
        void getMyHdDuration(PageRequest  request);
    }

    public interface View extends BaseContract.BaseView {

        void getMyHdListSuccess(DataResult<ListResponse<HdBean>> dataResult);
        /**
         * The total duration arrives as a String.
         */
        void getMyHdDurationSuccess(DataResult<String> dataResult);
    }
}
