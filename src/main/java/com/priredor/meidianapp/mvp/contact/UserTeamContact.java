/*
 * Joined-team contract: both queries take a PageRequest, one for the count of teams the user has
 * joined and one for the list of those teams.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.NearByTeam;
import com.priredor.meidianapp.mvp.request.PageRequest;

import java.util.List;

/**
 * <pre>
 *     desc   : 用户加入的团队列表
 * </pre>
 */
public class UserTeamContact {

    /**
     * The count comes back as a single NearByTeam object, and the list as a List of NearByTeam.
     */
    public interface View extends BaseContract.BaseView {
        //用户加入的团队总数
        void getTeamCountSuccess(DataResult<NearByTeam> model);
        //获取我的团队列表
        void getJoinTeamListSuccess(DataResult<List<NearByTeam>> model);

    }

    /**
     * Each callback name is the presenter method name plus Success.
     */
    public interface Presenter extends BaseContract.BasePresenter<UserTeamContact.View>{
        //用户加入的团队总数
        void getTeamCount(PageRequest pageRequest);
        //获取我的团队列表
        void getJoinTeamList(PageRequest pageRequest);
   }

}
