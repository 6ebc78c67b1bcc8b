package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ScoreExchangeBean;
import com.priredor.meidianapp.mvp.bean.UserIntegralTime;
import com.priredor.meidianapp.mvp.request.UserScoreRequest;

import java.util.List;

/**
 * <pre>
 *     desc   : 用户积分使用
 * </pre>
 */
public class UserUseScoreContact {

    /**
     * The callbacks do not receive getMore. getScoreExchangeList is handed the request it answers.
     */
    public interface View extends BaseContract.BaseView {
        //获取消费积分月份列表
        void getSEMonthList(DataResult<List<UserIntegralTime>> model);
        //获取我的积分使用情况
        void getScoreExchangeList(UserScoreRequest request, DataResult<List<ScoreExchangeBean>> model);

    }

    /**
     * getSEMonthList takes no arguments. getScoreExchangeList adds a getMore flag beside its
     * request.
     */
    public interface Presenter extends BaseContract.BasePresenter<UserUseScoreContact.View>{
        //获取消费积分月份列表
        void getSEMonthList();
        //获取我的积分使用情况
        void getScoreExchangeList(UserScoreRequest userScoreRequest, boolean getMore);

   }

}
