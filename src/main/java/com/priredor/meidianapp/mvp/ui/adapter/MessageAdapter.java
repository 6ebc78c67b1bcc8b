/*
 * Shows team feedback messages in item_message rows with content, sender name, team and creation
 * time. A reply state of 1 renders the row as unread, in black text with a theme-coloured status
 * label; every other state renders it as read, all in gray. Binding an unread row also raises a
 * flag that callers read through isSHow().
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.TeamFeedBack;

/**
 * description:消息通知适配器
 */
public class MessageAdapter extends BaseQuickAdapter<TeamFeedBack, BaseViewHolder> {
    /**
     * Set to true while binding an unread row; nothing in this adapter sets it back to false.
     */
    private boolean isSHow;

    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamFeedBack item) {
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_leader, item.getUserName());
        helper.setText(R.id.tv_team, item.getTeamName());
        helper.setText(R.id.tv_time, item.getStrCreateDate());
        // Both branches set all five colours because rows are recycled; skipping one would carry
        // the previous item's colour over to the new row.
        if (item.getReplyState() == 1) {//未读
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.black));
            helper.setTextColor(R.id.tv_leader, ContextCompat.getColor(mContext, R.color.black));
            helper.setTextColor(R.id.tv_team, ContextCompat.getColor(mContext, R.color.black));
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.black));
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.app_theme_color));
            helper.setText(R.id.tv_status, "未读");
            isSHow = true;
        } else {//已读
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.gray_8e));
            helper.setTextColor(R.id.tv_leader, ContextCompat.getColor(mContext, R.color.gray_8e));
            helper.setTextColor(R.id.tv_team, ContextCompat.getColor(mContext, R.color.gray_8e));
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.gray_8e));
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.gray_8e));
            helper.setText(R.id.tv_status, "已读");
        }

    }

    /**
     * Reflects only rows bound so far, not every item in the data list.
     */
    public boolean isSHow() {
        return isSHow;
    }
}
