/*
 * Shows selectable waste types in item_putin rows with a Chinese name, an English name and an
 * icon. The icon is chosen by the numeric type id through a fixed switch that maps ids 1 to 10
 * onto glass, metal, plastic, paper, lamp, battery, drug, kitchen, fabric and other icons.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.RubbishBean;

public class PutinAdapter extends BaseQuickAdapter<RubbishBean, BaseViewHolder> {
    public PutinAdapter() {
        super(R.layout.item_putin);
    }

    @Override
    protected void convert(BaseViewHolder helper, RubbishBean item) {
        helper.setText(R.id.waste_title,item.getRubbishTypeName());
        helper.setText(R.id.waste_name,item.getRubbishTypeEnName());
        // 按垃圾类型显示图标
        switch (item.getRubbishTypeId()){
            // Only ids 1 to 10 set an image; any other id leaves waste_img untouched, so a
            // recycled row keeps the icon of the item it showed before, and a new id needs both a
            // case here and a drawable.
            case 1:
                helper.setImageResource(R.id.waste_img, R.mipmap.glass);
                break;
            case 2:
                helper.setImageResource(R.id.waste_img, R.mipmap.metal);
                break;
            case 3:
                helper.setImageResource(R.id.waste_img, R.mipmap.plastic);
                break;
            case 4:
                helper.setImageResource(R.id.waste_img, R.mipmap.paper);
                break;
            case 5:
                helper.setImageResource(R.id.waste_img, R.mipmap.lamp);
                break;
            case 6:
                helper.setImageResource(R.id.waste_img, R.mipmap.battery);
                break;
            case 7:
                helper.setImageResource(R.id.waste_img, R.mipmap.drug);
                break;
            case 8:
                helper.setImageResource(R.id.waste_img, R.mipmap.kitchen);
                break;
            case 9:
                helper.setImageResource(R.id.waste_img, R.mipmap.fabric);
                break;
            case 10:
                helper.setImageResource(R.id.waste_img, R.mipmap.other);
                break;
        }
    }
}
