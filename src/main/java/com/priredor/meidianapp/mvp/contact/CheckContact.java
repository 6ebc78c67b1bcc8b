/*
 * MVP contract for clock-in records. Every Presenter request takes a PageRequest, and each has a
 * matching View success callback.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.CheckBean;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.request.PageRequest;

import java.util.List;

public class CheckContact {
    public interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The two info calls return a single CheckBean, while getMyDailyAtenRecordList and
         * getClockInRecordList return lists of CheckBean.
         */
        void getDailyClockInRecordInfo(PageRequest body);

        void getClockInRecordInfo(PageRequest body);

        void getMyDailyAtenRecordList(PageRequest body);

        void getClockInRecordList(PageRequest body);

        void getMySameMonthCumulativeTime(PageRequest body);
    }

    public interface View extends BaseContract.BaseView {
        void getDailyClockInRecordInfoSuccess(DataResult<CheckBean> dataResult);

        void getClockInRecordInfoSuccess(DataResult<CheckBean> dataResult);

        void getMyDailyAtenRecordListSuccess(DataResult<List<CheckBean>> dataResult);

        void getClockInRecordListSuccess(DataResult<List<CheckBean>> dataResult);

        /**
         * The monthly cumulative time arrives as a String, not as a number.
         */
        void getMySameMonthCumulativeTimeSuccess(DataResult<String> dataResult);
    }
}
