/*
 * Score-rule ranking contract: a list query and a query for the user's own rank, both on
 * PageRequest, plus liking and unliking a ranking entry with a raw RequestBody.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.UserRank;
import com.priredor.meidianapp.mvp.request.PageRequest;

import java.util.List;

import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : 用户积分排名 规则
 * </pre>
 */
public class UserRankContact {

    /**
     * The list callback gets a List of UserRank and the own-rank callback a single UserRank; both
     * like callbacks carry a String.
     */
    public interface View extends BaseContract.BaseView {
        //获取积分规则列表
        void getScoreRankList(DataResult<List<UserRank>> model);
        //获取我的规则排名信息
        void getMyScoreRankInfo(DataResult<UserRank> model);
        //点赞
        void scoreRankLike(DataResult<String> model);
        //取消点赞
        void scoreRankCancelLike(DataResult<String> model);

    }

    /**
     * Each presenter method shares its name with the view callback that receives its result.
     */
    public interface Presenter extends BaseContract.BasePresenter<UserRankContact.View>{
        //获取积分规则列表
        void getScoreRankList(PageRequest userScoreRequest);
        //获取我的规则排名信息
        void getMyScoreRankInfo(PageRequest userScoreRequest);
        //点赞
        void scoreRankLike(RequestBody body);
        //取消点赞
        void scoreRankCancelLike(RequestBody body);

    }

}
