/*
 * MVP contract for creating and managing a team. It loads area, street and housing-estate choices,
 * then creates, updates, exits or disbands a team or changes a nickname. Most requests send a raw
 * RequestBody, and the View receives DataResult values typed per call.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.NeighborhoodBean;
import com.priredor.meidianapp.mvp.bean.ProvinceBean;
import com.priredor.meidianapp.mvp.bean.StreetBean;
import com.priredor.meidianapp.mvp.bean.TeamBaseBean;

import java.util.List;

import okhttp3.RequestBody;

public class CreateTeamContact {
    public interface Presenter extends BaseContract.BasePresenter<View> {
        void requestCreateData(RequestBody body);

        /**
         * Street data returns a list of StreetBean in responseStreetData, and housing estates
         * return a list of NeighborhoodBean in responseHouseEstate.
         */
        void requestStreetData(RequestBody body);

        void requestHouseEstate(RequestBody body);

        void getAreaInfo();

        void requestExitData(RequestBody body);

        void requestTeamInfoData(RequestBody body);

        void requestUpdateTeamData(RequestBody body);

        void disbandTeam(RequestBody body);

        void updateNick(RequestBody body);
    }

    public interface View extends BaseContract.BaseView {
        /**
         * Receives a ProvinceBean directly, not inside a DataResult, and shares its name with the
         * Presenter request.
         */
        void getAreaInfo(ProvinceBean map);

        void responseCreateData(DataResult<String> bean);

        void responseStreetData(DataResult<List<StreetBean>> bean);

        void responseHouseEstate(DataResult<List<NeighborhoodBean>> bean);

        void responseExitTeamData(DataResult<String> bean);

        void responseTeamInfoData(DataResult<TeamBaseBean> bean);

        void responseUpdateData(DataResult<String> bean);

        void updateNickSuccess(DataResult<String> t);


    }
}
