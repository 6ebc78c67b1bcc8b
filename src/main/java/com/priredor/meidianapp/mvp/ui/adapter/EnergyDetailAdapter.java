/*
 * Fills each energy history row with the energy type name, its creation date, and the gained
 * amount, which always has a fixed leading plus sign and an energy suffix.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.Energy;

public class EnergyDetailAdapter extends BaseQuickAdapter<Energy, BaseViewHolder> {
    public EnergyDetailAdapter() {
        super(R.layout.item_money_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, Energy item) {
        holder.setText(R.id.tv_detail,item.getEnergyTypeName());
        holder.setText(R.id.tv_date,item.getCreateDate());
        holder.setText(R.id.tv_money,"+"+item.getEnergyValue()+"能量");

    }
}
