/*
 * Team member contract with three paged queries on PageRequest (members, sign-ups and check-ins)
 * and member removal with a raw RequestBody, each answered by a Success callback.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.MemberBean;
import com.priredor.meidianapp.mvp.request.PageRequest;

import java.util.List;

import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : 社团成员
 * </pre>
 */
public class TeamMemberContact {

    /**
     * The member list arrives as a bare List, while the sign-up and check-in lists arrive in a
     * ListResponse, so the two shapes need different handling.
     */
    public interface View extends BaseContract.BaseView {
        // 获取加入社团的团队成员列表分页数据
        void getTeamMemberListSuccess(DataResult<List<MemberBean>> model);
        // 获取报名成员列分页数据
        void getSignUpLisSuccess(DataResult<ListResponse<MemberBean>> model);
        // 获取签到列表(已签到、未签到)
        void getCheckInMemberListSuccess(DataResult<ListResponse<MemberBean>> model);
        // 代表请离团队
        void kickOutTeamMemberSuccess(DataResult<String> model);
    }

    /**
     * getSignUpList is answered by getSignUpLisSuccess; the other three calls are answered by
     * their own name plus Success.
     */
    public interface Presenter extends BaseContract.BasePresenter<TeamMemberContact.View>{
        // 获取加入社团的团队成员列表分页数据
        void getTeamMemberList(PageRequest pageRequest);
        // 获取报名成员列分页数据
        void getSignUpList(PageRequest pageRequest);
        // 获取签到列表(已签到、未签到)
        void getCheckInMemberList(PageRequest pageRequest);
        // 代表请离团队
        void kickOutTeamMember(RequestBody body);
   }

}
