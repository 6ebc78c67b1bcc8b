/*
 * Pairs a material-centre presenter with its view for one paged request: getMaterialsByPage sends
 * a PageRequest, and the view method of the same name receives a list of MaterialBean.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.MaterialBean;
import com.priredor.meidianapp.mvp.request.PageRequest;

import java.util.List;

/**
 * <pre>
 *     desc   : 物料中心
 * </pre>
 */
public class MaterialContact {

    public interface View extends BaseContract.BaseView {
        //获取物料中心列表分页数据
        void getMaterialsByPage(DataResult<List<MaterialBean>> model);

    }

    public interface Presenter extends BaseContract.BasePresenter<MaterialContact.View>{
        //获取物料中心列表分页数据
        void getMaterialsByPage(PageRequest pageRequest);
    }

}
