/*
 * Lists system notices in item_system rows with title, summary and creation date, and loads each
 * notice's title image into system_img through ImageLoaderUtil.LoadHttpImageFix, the same loader
 * MyHdAdapter uses for activity covers.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.SystemMaterialBean;
import com.priredor.meidianapp.utils.ImageLoaderUtil;

/**
 * description: "系统通知适配器"
 */
public class SystemNotificationAdapter extends BaseQuickAdapter<SystemMaterialBean, BaseViewHolder> {
    public SystemNotificationAdapter() {
        super(R.layout.item_system);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMaterialBean item) {
        helper.setText(R.id.system_title,item.getMaterialTitle());
        helper.setText(R.id.system_content,item.getSummary());
        helper.setText(R.id.system_time,item.getStrCreateDate());
        ImageView view = helper.getView(R.id.system_img);
        ImageLoaderUtil.LoadHttpImageFix(mContext,item.getTitleImageUrl(),view);
    }
}
