/*
 * Binds goods into grid cells showing an image, a name and a price in the app's coin. Each cell
 * gets margins by its position so the two columns have even outer and inner spacing. Position 0
 * keeps its layout margins untouched. From position 1 on, cells alternate between the left and
 * right columns.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.Goods;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.ImageLoaderUtil;

public class WelfareAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {


    public WelfareAdapter() {
        super(R.layout.item_welfare);

    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // This is the adapter position, so any header views the adapter holds are counted in it.
        int position = helper.getAdapterPosition();
        int margin = DensityUtil.dip2px(mContext, 10);
        if (position > 0) {
            // Copies the item view's current width and height into new params so that only the
            // margins change.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(helper.itemView.getLayoutParams());
            //偶数靠左边
            if ((position - 1) % 2 == 0) {
                // Positions 1, 3, 5 and so on are left cells with 10dp outside and 5dp toward the
                // neighbour, so two 5dp halves make a 10dp gap between the columns.
                params.setMargins(margin, 0, margin / 2, margin);
                //奇数靠右边
            } else {
                // Positions 2, 4, 6 and so on mirror that on the right side.
                params.setMargins(margin / 2, 0, margin, margin);
            }
            helper.itemView.setLayoutParams(params);

        }
        ImageLoaderUtil.LoadHttpImageFix(mContext, item.getTitelImgUrl(), (ImageView) helper.getView(R.id.img_item));
        helper.setText(R.id.tv_name, item.getGoodsName());
        helper.setText(R.id.tv_price, item.getFutureCoinPrice() + "  未来金");
    }
}
