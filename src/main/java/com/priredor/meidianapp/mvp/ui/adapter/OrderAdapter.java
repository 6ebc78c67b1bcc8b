/*
 * Renders recharge orders in item_order rows with creation date, goods name, recharge number, face
 * value with a 元 suffix, quantity prefixed by ×, the payment in 未来金 and the order's cover image.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.Order;
import com.priredor.meidianapp.utils.ImageLoaderUtil;

public class OrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
    public OrderAdapter() {
        super(R.layout.item_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        helper.setText(R.id.tv_date,item.getStrCreateDate());
        helper.setText(R.id.tv_name,item.getGoodsName());
        helper.setText(R.id.tv_mobile,"充值号码：" + item.getTelephone());
        helper.setText(R.id.tv_money,"充值面额：" + item.getGoodsMoney() + "元");
        helper.setText(R.id.tv_num,"×" + item.getGoodsCount());
        // The total line shows the same getDeCPayment() value as tv_future, e.g. 50 gives 50未来金
        // and 总计：50未来金.
        helper.setText(R.id.tv_future,item.getDeCPayment() + "未来金");
        helper.setText(R.id.tv_total,"总计：" + item.getDeCPayment() + "未来金");
        ImageLoaderUtil.LoadImage(mContext,item.getTitelImgUrl(),(ImageView) helper.getView(R.id.img_item));
    }
}
