/*
 * Share contract with one call that records a material forwarding step: a raw RequestBody goes
 * out, and the view's materialsTranspond receives an Integer result.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;

import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : 分享
 * </pre>
 */
public class ShareContact {

    public interface View extends BaseContract.BaseView {
        // 记录物料步骤
        void materialsTranspond(DataResult<Integer> model);
    }

    public interface Presenter extends BaseContract.BasePresenter<ShareContact.View>{
        // 记录物料步骤
        void materialsTranspond(RequestBody body);

    }

}
