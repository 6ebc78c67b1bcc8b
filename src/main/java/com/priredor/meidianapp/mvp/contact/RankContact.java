/*
 * Points-ranking contract with two requests on the same RankRequest type: the categorised query
 * returns a single RankInfo, and the ranking list returns a ListResponse of RankInfo.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.RankInfo;
import com.priredor.meidianapp.mvp.request.RankRequest;

/**
 * <pre>
 *     desc   : 排行榜
 * </pre>
 */
public class RankContact {

    /**
     * The two callbacks differ only in the shape of the payload, a single object versus a
     * ListResponse wrapper.
     */
    public interface View extends BaseContract.BaseView {
        //获取积分排行榜(分类)
        void getRankTopInfoSuccess(DataResult<RankInfo> model);
        //获取积分排行榜
        void getRankInfoSuccess(DataResult<ListResponse<RankInfo>> model);
    }

    public interface Presenter extends BaseContract.BasePresenter<RankContact.View>{
        //获取积分排行榜(分类)
        void getRankTopInfo(RankRequest rankRequest);
        //获取积分排行榜
        void getRankInfo(RankRequest rankRequest);
    }

}
