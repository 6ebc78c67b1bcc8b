/*
 * Draws a row of page indicators, one per String item; the item text is unused, and only the row
 * position decides between the big and little indicator image.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;

public class BannerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 selects no indicator; setSelect does not refresh rows, so callers must notify the adapter
     * afterwards.
     */
    private int selectPosition=-1;

    public BannerAdapter() {
        super(R.layout.item_banner);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if(selectPosition==helper.getAdapterPosition()){
            helper.setBackgroundRes(R.id.indicator_img,R.mipmap.banner_img_big);
        }else {
            helper.setBackgroundRes(R.id.indicator_img,R.mipmap.banner_img_little);
        }
    }


    public void setSelect(int selectPosition){
        this.selectPosition=selectPosition;
    }
}
