/*
 * Welfare contract for the points account, points-to-cash exchange and its records, goods listing
 * and detail, and order submission, listing and detail. Each of the eight presenter calls is
 * answered by a view callback with its name plus Success.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.GoldenDetai;
import com.priredor.meidianapp.mvp.bean.Goods;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.Order;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.request.UserScoreRequest;

import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : 福利管理
 * </pre>
 */
public class WelfareContact {

    /**
     * Account info and exchange both return the User type. Goods and order lists and exchange
     * records arrive in ListResponse pages, while a single good or order arrives bare.
     */
    public interface View extends BaseContract.BaseView {
        // 查询帐户详细信息
        void getAccountInfoSuccess(DataResult<User> model);
        // 积分兑换现金
        void exchangeScoreSuccess(DataResult<User> model);
        //查询兑换记录
        void getGoldenDetailSuccess(DataResult<ListResponse<GoldenDetai>> model);
        //查询商品列表
        void getGoodsListSuccess(DataResult<ListResponse<Goods>> model);
        //根据物品编号和快速生成订单获取物品详情
        void getGoodsDetailSuccess(DataResult<Goods> model);
        //提交订单信息
        void submitOrderSuccess(DataResult<Order> model);
        //查询订单列表
        void getOrderListSuccess(DataResult<ListResponse<Order>> model);
        //查询订单详情
        void getOrderDetailSuccess(DataResult<Order> model);

    }

    /**
     * Paged lists take a PageRequest and account info a UserScoreRequest. Exchange, goods detail,
     * order submission and order detail take a raw RequestBody.
     */
    public interface Presenter extends BaseContract.BasePresenter<WelfareContact.View>{
        // 查询帐户详细信息
        void getAccountInfo(UserScoreRequest userScoreRequest);
        // 积分兑换现金
        void exchangeScore(RequestBody body);
        //查询兑换记录
        void getGoldenDetail(PageRequest pageRequest);
        //查询商品列表
        void getGoodsList(PageRequest pageRequest);
        //根据物品编号和快速生成订单获取物品详情
        void getGoodsDetail(RequestBody body);
        //提交订单信息
        void submitOrder(RequestBody body);
        //查询订单列表
        void getOrderList(PageRequest pageRequest);
        //查询订单详情
        void getOrderDetail(RequestBody body);

    }

}
