/*
 * Renders each energy supply task as a row showing the task name, today's collected count against
 * a daily cap, and the amount each claim adds. A claim button's look and enabled state come from
 * comparing the joined count, the collected count and the cap. Taps on the button are passed on as
 * child clicks.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.Energy;
import com.priredor.meidianapp.utils.StringUtils;

public class EnergyAdapter extends BaseQuickAdapter<Energy, BaseViewHolder> {


    public EnergyAdapter() {
        super(R.layout.item_energy);
    }

    @Override
    protected void convert(BaseViewHolder helper, Energy item) {

        // Both counts arrive as numeric strings, and a value that parseFloat cannot read throws
        // NumberFormatException during the bind.
        float todayJoin = Float.parseFloat(item.getTodayJoinValue());
        float todayGet = Float.parseFloat(item.getTodayGetValue());
        // Integer division gives how many claims fit in the daily cap, e.g. 50 / 10 = 5, which is
        // shown after the slash. A per-claim amount of 0 throws ArithmeticException.
        int limit = item.getDayLimitEnergy() / item.getGetEnergy();



        helper.setText(R.id.tv_content, item.getEnergyTypeName() + "(" +
                StringUtils.subZeroAndDot(item.getTodayGetValue()) + "/" +
                limit + ")");
        helper.setText(R.id.tv_unit, "补给" + item.getGetEnergy()+"能量");

        Button btn_sign = (Button) helper.getView(R.id.btn_sign);
        // The three checks run in order, and a later match overwrites an earlier one. With joined
        // 5, collected 5 and limit 5, the first block disables the button and then the third
        // switches it to the finished style and text.
        if ((todayJoin - todayGet) <= 0) {
            btn_sign.setBackgroundResource(R.mipmap.ic_status_1);
            btn_sign.setTextColor(ContextCompat.getColor(mContext, R.color.gray_8e));
            btn_sign.setText("领取");
            btn_sign.setEnabled(false);
        }
        if ((todayJoin - todayGet) > 0 && todayGet < limit) {
            btn_sign.setBackgroundResource(R.drawable.selector_btn_sign);
            btn_sign.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            btn_sign.setText("领取");
            btn_sign.setEnabled(true);
        }
        if (limit == todayGet) {
            btn_sign.setBackgroundResource(R.mipmap.ic_status_3);
            btn_sign.setTextColor(ContextCompat.getColor(mContext, R.color.gray_8e));
            btn_sign.setText("已完成");
            btn_sign.setEnabled(false);
        }
        // Registers the button as a child view so the adapter's item-child click listener receives
        // its taps.
        helper.addOnClickListener(R.id.btn_sign);

    }

}
