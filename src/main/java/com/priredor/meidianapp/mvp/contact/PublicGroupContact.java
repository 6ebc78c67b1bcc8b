/*
 * Public-group contract with two team-list queries, nearby teams and the user's own teams, both
 * sent as a raw RequestBody and both answered with a list of NearByTeam.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.NearByTeam;

import java.util.List;

import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : 公开群
 * </pre>
 */
public class PublicGroupContact {

    public interface View extends BaseContract.BaseView {
        void responseNearByTeamData(DataResult<List<NearByTeam>> listDataResult);

        void responseMyTeam(DataResult<List<NearByTeam>> listDataResult);
    }

    /**
     * The bare View resolves to this class's nested View, not to Android's View.
     */
    public interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The result comes back through View.responseNearByTeamData.
         */
        void requestNearByTeamData(RequestBody body);
        /**
         * The result comes back through View.responseMyTeam.
         */
        void requestMyTeam(RequestBody body);
    }

}
