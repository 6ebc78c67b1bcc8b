/*
 * Shows ranking entries in item_rank rows with a formatted rank, a name and a score whose format
 * depends on the ranking category.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.RankInfo;
import com.priredor.meidianapp.utils.StringUtils;

/**
 * 排行榜适配器
 */
public class RankAdapter extends BaseQuickAdapter<RankInfo, BaseViewHolder> {
    /**
     * Starts at 1; setting it does not refresh rows already bound, so callers must notify the
     * adapter themselves.
     */
    private int rankingCategory;

    public RankAdapter() {
        super(R.layout.item_rank);
        rankingCategory = 1;
    }

    public int getRankingCategory() {
        return rankingCategory;
    }

    public void setRankingCategory(int rankingCategory) {
        this.rankingCategory = rankingCategory;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankInfo item) {
        helper.setText(R.id.tv_rank, StringUtils.formartInt(item.getRanking()));
        helper.setText(R.id.tv_company, item.getRankingName());
        String value = "";
        switch (rankingCategory) {
            case 1:
                // Category 1 shows a percentage; a zero value is written as a plain 0% instead of
                // the number's own text.
                value = item.getRankingValue() == 0.0 ? "0%" : item.getRankingValue() + "%";
                break;
        }
        if (rankingCategory == 1) {
            helper.setText(R.id.tv_score, value);
        }else {
            // Other categories truncate the value to an int, so 87.9 shows as 87.
            helper.setText(R.id.tv_score, (int)item.getRankingValue() + "");
        }

    }
}
