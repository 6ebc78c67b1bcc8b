/*
 * Lists TeamType options and colors the selected row's text with the app theme color, all other
 * rows black.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.TeamType;

public class ChooseTeamAdapter extends BaseQuickAdapter<TeamType, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectPosition;

    public ChooseTeamAdapter() {
        super(R.layout.itme_choose_team);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamType item) {
        helper.setText(R.id.tv_item, item.getText());
        helper.setTextColor(R.id.tv_item, selectPosition == helper.getAdapterPosition() ? ContextCompat.getColor(mContext, R.color.app_theme_color) :
                ContextCompat.getColor(mContext, R.color.black));
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinds all rows so both the old and the new selection repaint.
        notifyDataSetChanged();
    }
}
