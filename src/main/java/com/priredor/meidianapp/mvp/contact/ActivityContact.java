/*
 * MVP contract for activity screens. The Presenter takes a PageRequest to join, exit or cancel an
 * activity, list its wonderful entries, or load team activity detail, and each call has a matching
 * View success callback.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.ActivityDetailBean;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.request.PageRequest;

public class ActivityContact {
    /**
     * Bound to this contract's View through BaseContract.BasePresenter, which is where results are
     * delivered.
     */
    public interface Presenter extends BaseContract.BasePresenter<View> {
        void joinActivity(PageRequest pageRequest);

        void exitlActivity(PageRequest  pageRequest);

        void cancelActivity(PageRequest pageRequest);

        void getActivityWonderFulList(PageRequest pageRequest);

        void getTeamActivityDetail(PageRequest pageRequest);


    }

    public interface View extends BaseContract.BaseView {

        void joinActivitySuccess(DataResult<String> dataResult);

        void exitlActivitySuccess(DataResult<String> dataResult);

        void cancelActivitySuccess(DataResult<String> dataResult);

        /**
         * Receives a CirclePost directly instead of a DataResult, unlike the other callbacks in
         * this View.
         */
        void getActivityWonderFulListSuccess(CirclePost  dataResult);

        void getTeamActivityDetailSuccess(DataResult<ActivityDetailBean>  dataResult);
    }
}
