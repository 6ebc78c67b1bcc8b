/*
 * Team list contract with three raw-body requests, for joining a team, searching teams and loading
 * the team list, each answered by a response callback.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.NearByTeam;

import java.util.List;

import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : 社团列表
 * </pre>
 */
public class TeamListContact {

    public interface View extends BaseContract.BaseView {
        /**
         * Carries the join result as a String.
         */
        void responseAddTeam(DataResult<String> stringDataResult);

        void responseSearchTeamData(DataResult<List<NearByTeam>> listDataResult);

        /**
         * Receives the result of requestTeamListData.
         */
        void responseNearByTeamData(DataResult<List<NearByTeam>> listDataResult);
    }

    /**
     * View here is this class's nested View.
     */
    public interface Presenter extends BaseContract.BasePresenter<View> {
        void requestAddTeam(RequestBody body);
        void requestSearchTeamData(RequestBody body);
        void requestTeamListData(RequestBody body) ;

}
}
