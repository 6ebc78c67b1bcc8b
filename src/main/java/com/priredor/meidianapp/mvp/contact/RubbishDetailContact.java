/*
 * Waste-sorting detail contract with two queries on the same RubblishPageRequest type: today's
 * records come back as a list of RubbishDetail, and earlier records as one HistoryRubbishDetail
 * object.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.HistoryRubbishDetail;
import com.priredor.meidianapp.mvp.bean.RubbishDetail;
import com.priredor.meidianapp.mvp.request.RubblishPageRequest;

import java.util.List;

/**
 * <pre>
 *     desc   : 垃圾分类详情
 * </pre>
 */
public class RubbishDetailContact {

    /**
     * The history callback receives a single wrapper object, while the today callback receives a
     * List.
     */
    public interface View extends BaseContract.BaseView {
        // 获取当天详情
        void getTodayRubbishList(DataResult<List<RubbishDetail>> model);
        // 获取以往的详情
        void getHistoryRubbishList(DataResult<HistoryRubbishDetail> model);

    }

    /**
     * Both methods accept the same request type, so one request object fits either query.
     */
    public interface Presenter extends BaseContract.BasePresenter<RubbishDetailContact.View>{
        // 获取当天详情
        void getTodayRubbishList(RubblishPageRequest rubblishPageRequest);
        // 获取以往的详情
        void getHistoryRubbishList(RubblishPageRequest rubblishPageRequest);
    }

}
