package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.UserIntegral;
import com.priredor.meidianapp.mvp.bean.UserScore;
import com.priredor.meidianapp.mvp.request.UserScoreRequest;

import java.util.List;

/**
 * <pre>
 *     desc   : 用户中心的积分记录
 * </pre>
 */
public class UserIntegralContact {

    /**
     * getScoreList receives the request it answers beside the result, but not the getMore flag.
     */
    public interface View extends BaseContract.BaseView {
        //获取我的积分信息
        void GetUserScoreInfo(DataResult<UserIntegral> model);
        //获取我的积分变更记录
        void getScoreList(UserScoreRequest request, DataResult<List<UserScore>> model);

    }

    /**
     * The getMore flag travels only with the request, beside the UserScoreRequest.
     */
    public interface Presenter extends BaseContract.BasePresenter<UserIntegralContact.View>{
        //获取我的积分信息
        void GetUserScoreInfo();
        //获取我的积分变更记录
        void getScoreList(UserScoreRequest userScoreRequest, boolean getMore);

    }

}
