/*
 * MVP contract for choosing a company and level. One request takes a raw RequestBody and the other
 * takes none; results come back as lists.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.Level;
import com.priredor.meidianapp.mvp.bean.NeighborhoodBean;

import java.util.List;

import okhttp3.RequestBody;

public class CompanyContact {
    public interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The company list comes back as a list of NeighborhoodBean in getCompanyListSuccess.
         */
        void getCompanyList(RequestBody body);

        void getLevelList();
    }

    public interface View extends BaseContract.BaseView {
        void getCompanyListSuccess(DataResult<List<NeighborhoodBean>> result);

        void getLevelListSuccess(DataResult<List<Level>> dataResult);
    }
}
