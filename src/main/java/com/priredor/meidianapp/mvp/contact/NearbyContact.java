/*
 * Location contract for the nearby page: the presenter sends a LocationRequest and the view's
 * getLocal receives the result.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.LocationBean;
import com.priredor.meidianapp.mvp.request.LocationRequest;

/**
 * <pre>
 *     desc   : 附近
 * </pre>
 */
public class NearbyContact {

    /**
     * The result here is a bare LocationBean, not wrapped in DataResult as in most other views.
     */
    public interface View extends BaseContract.BaseView {
        // 首页定位
        void getLocal(LocationBean model);
    }

    public interface Presenter extends BaseContract.BasePresenter<NearbyContact.View>{
        // 首页定位
        void getLocal(LocationRequest nearbyRequest);
    }

}
