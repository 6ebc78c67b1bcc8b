/*
 * MVP contract for energy data: detail list, current energy, type list and check-in. Each request
 * has a matching View success callback.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.Energy;
import com.priredor.meidianapp.mvp.bean.EnergyData;
import com.priredor.meidianapp.mvp.request.PageRequest;

import java.util.List;

public class EnergyContact {
    public interface Presenter extends BaseContract.BasePresenter<View> {
        void getEnergyDetail(PageRequest body);
        void getEnergy(PageRequest body);
        void getEnergyTypeList();
        /**
         * checkIn takes no body. Its result, like that of getEnergy, arrives as a String
         * DataResult.
         */
        void checkIn();
    }

    public interface View extends BaseContract.BaseView {
        void getEnergyDetailSuccess(DataResult<List<Energy>> t);

        void getEnergySuccess(DataResult<String> t);

        /**
         * The type list comes as a single EnergyData object rather than a list.
         */
        void getEnergyTypeListSuccess(DataResult<EnergyData> t);

        void checkInSuccess(DataResult<String> body);
    }
}
