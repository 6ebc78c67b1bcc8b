/*
 * Team contract with three calls: team types fetched with a UserScoreRequest, the manager list
 * paged with a PageRequest, and a member join audit sent as a raw RequestBody.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.TeamManger;
import com.priredor.meidianapp.mvp.bean.TeamType;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.request.UserScoreRequest;

import java.util.List;

import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : 社团
 * </pre>
 */
public class TeamContact {

    /**
     * auditTeamMemberInfoSuccess receives the sent RequestBody next to the result, so the view can
     * tell which audit the answer belongs to.
     */
    public interface View extends BaseContract.BaseView {
        // 获取团队类型
        void getSelectTeamsListSuccess(DataResult<List<TeamType>> model);
        // 获取加入社团的团队管理员列表分页数据
        void getTeamManagerListtSuccess(DataResult<List<TeamManger>> model);
        // 团队成员审核 => 用户报名加入团队  （管理员权限）
        void auditTeamMemberInfoSuccess(RequestBody body, DataResult<String> model);
    }

    /**
     * The body passed to auditTeamMemberInfo is the one the view callback's first parameter
     * carries back.
     */
    public interface Presenter extends BaseContract.BasePresenter<TeamContact.View>{
        // 获取团队类型
        void getSelectTeamsList(UserScoreRequest userScoreRequest);
        // 获取加入社团的团队管理员列表分页数据
        void getTeamManagerList(PageRequest pageRequest);
        // 团队成员审核 => 用户报名加入团队  （管理员权限）
        void auditTeamMemberInfo(RequestBody body);



    }

}
