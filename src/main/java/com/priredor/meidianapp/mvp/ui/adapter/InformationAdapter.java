/*
 * Renders user messages with their creation time, their text, and a type label chosen from the
 * numeric message type.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.UserMessageBean;

public class InformationAdapter extends BaseQuickAdapter<UserMessageBean, BaseViewHolder> {
    public InformationAdapter() {
        super(R.layout.item_information);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessageBean item) {
        helper.setText(R.id.information_time,item.getStrCreateDate());
        // Types 1, 2 and 3 map to drop-off record, order message and other labels. Any other value
        // sets no label text in this bind.
        switch (item.getMessageType()){
            case 1:
                helper.setText(R.id.information_type,"投放记录：");
                break;
                case 2:
                helper.setText(R.id.information_type,"订单消息：");
                break;
            case 3:
                helper.setText(R.id.information_type,"其他：");
                break;
        }
        helper.setText(R.id.messageInfo,item.getMessageInfo());
    }
}
