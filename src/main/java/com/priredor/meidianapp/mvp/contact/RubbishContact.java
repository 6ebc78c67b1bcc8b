/*
 * Waste-sorting ledger contract: the presenter requests a device's waste type list and today's
 * total, and the view receives them as PutData and RubbishTotal.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.PutData;
import com.priredor.meidianapp.mvp.bean.RubbishTotal;

import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : 垃圾分类帐
 * </pre>
 */
public class RubbishContact {

    public interface View extends BaseContract.BaseView {
        // 获取垃圾分类列表
        void getRubbishTypeList(DataResult<PutData> model);
        // 获取今日总额
        void getTotalRubbish(DataResult<RubbishTotal> model);

    }

    /**
     * The list request getDeviceRubbishTypeList is answered by the view's getRubbishTypeList. Both
     * requests take a raw RequestBody.
     */
    public interface Presenter extends BaseContract.BasePresenter<RubbishContact.View>{
        // 获取垃圾分类列表
        void getDeviceRubbishTypeList(RequestBody body);
        // 获取今日总额
        void getTotalRubbish(RequestBody body);
    }

}
