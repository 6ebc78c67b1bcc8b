/*
 * Contract for joining a temporary neighborhood: one request with a raw RequestBody and one view
 * callback that receives an Integer inside a DataResult.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;

import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : 加入临时附近
 * </pre>
 */
public class NearbyNeighborhoodContact {

    public interface View extends BaseContract.BaseView {
        // 加入圈子
        void insertTempNeighborhood(DataResult<Integer> model);
    }

    /**
     * The presenter and the view methods share the name insertTempNeighborhood.
     */
    public interface Presenter extends BaseContract.BasePresenter<NearbyNeighborhoodContact.View>{
        // 加入圈子
        void insertTempNeighborhood(RequestBody body);
   }

}
