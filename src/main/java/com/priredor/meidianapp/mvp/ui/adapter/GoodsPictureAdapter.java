/*
 * Displays a product's pictures one per row. Each GoodsImg URL is handed to the app's image loader
 * with the row's image view, and nothing else is touched.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.GoodsImg;
import com.priredor.meidianapp.utils.ImageLoaderUtil;

public class GoodsPictureAdapter extends BaseQuickAdapter<GoodsImg, BaseViewHolder> {

    public GoodsPictureAdapter() {
        super(R.layout.item_goods_picture);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsImg item) {
        ImageLoaderUtil.LoadImage(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.img_item));
    }

}
