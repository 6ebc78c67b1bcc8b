/*
 * Lists neighborhoods by name and marks the chosen one by showing nearby_right and putting its
 * title in the selected state.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.NeighborhoodBean;

/**
 * 社区
 */
public class CompanyAdapter extends BaseQuickAdapter<NeighborhoodBean, BaseViewHolder> {
    private int selectPosition  = -1;


    public CompanyAdapter() {
        super(R.layout.item_location);
    }

    @Override
    protected void convert(BaseViewHolder helper, NeighborhoodBean o) {
         helper.setText(R.id.location_adder_title,o.getNeighborhoodName());
        // The stored index is compared with the adapter position minus one, so selectPosition 0
        // marks the row at adapter position 1 and -1 marks none.
        if (selectPosition == helper.getAdapterPosition() - 1) {
            helper.setVisible(R.id.nearby_right, true);
            helper.getView(R.id.location_adder_title).setSelected(true);
        } else {
            helper.setVisible(R.id.nearby_right, false);
            helper.getView(R.id.location_adder_title).setSelected(false);
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Does not refresh rows; callers must notify the adapter for the mark to move.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

}
