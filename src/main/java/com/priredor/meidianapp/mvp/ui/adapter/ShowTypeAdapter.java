/*
 * Single-choice list of circle types: each item_show_type row shows a title and description, and
 * img_select's selected state mirrors the item's select flag.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.CircleType;

/**
 * description:类型单选列表
 */
public class ShowTypeAdapter extends BaseQuickAdapter<CircleType, BaseViewHolder> {
    public ShowTypeAdapter() {
        super(R.layout.item_show_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleType item) {
        helper.setText(R.id.tv_type,item.getTitle());
        helper.setText(R.id.tv_content,item.getDescription());
        ImageView select = helper.getView(R.id.img_select);
        select.setSelected(item.isSelect());
    }

    /**
     * Clears every flag except the one at position and redraws all rows; a position outside the
     * list clears them all.
     */
    public  void setPositionSelect(int position){
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelect(i==position);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the last selected index, or 0 when none is selected, e.g. flags false, true, false
     * give 1.
     */
    public  int getPositionSelect(){
        int index = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelect()){
                index = i;
            }
        }
        return index;
    }
}
