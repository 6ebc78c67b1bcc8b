/*
 * Drives the ranking screen. bindView wires the list, the adapter and pull-to-refresh. initData
 * asks the presenter for the top summary and for the full list, using the same request object for
 * both. The two success callbacks fill the header texts and the adapter. A pull runs initData
 * again, and dismissLoadingDialog is where the refresh spinner stops.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.RankInfo;
import com.priredor.meidianapp.mvp.contact.RankContact;
import com.priredor.meidianapp.mvp.presenter.RankPresenter;
import com.priredor.meidianapp.mvp.request.RankRequest;
import com.priredor.meidianapp.mvp.ui.adapter.RankAdapter;
import com.priredor.meidianapp.utils.MyLinearLayoutManager;
import com.priredor.meidianapp.utils.StringUtils;

/**
 * 小区排行: my neighbourhood's place and participation rate over the ranking of all
 * neighbourhoods. Hosted in 积分排行 beside the two circle rankings.
 */
public class RankFragment extends BaseFragment<RankContact.Presenter> implements RankContact.View {
    @BindView(R.id.rank_recyclerView)
    RecyclerView rank_recyclerView;
    @BindView(R.id.swipe_rank)
    SwipeRefreshLayout swipe_rank;
    @BindView(R.id.circle_number)
    TextView circle_number;
    @BindView(R.id.circle_name)
    TextView circle_name;
    @BindView(R.id.circle_value)
    TextView circle_value;
    RankAdapter rankAdapter;
    /**
     * One request object serves both calls and every refresh; nothing in this class changes it
     * between calls.
     */
    RankRequest rankRequest = new RankRequest();

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        swipe_rank.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        rank_recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
        rankAdapter = new RankAdapter();
        rank_recyclerView.setAdapter(rankAdapter);
        // A pull reloads both the summary and the list, not only the list.
        swipe_rank.setOnRefreshListener(this::initData);
    }

    @Override
    public void initData() {
        mPresenter.getRankTopInfo(rankRequest);
        mPresenter.getRankInfo(rankRequest);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_circlerank;
    }

    @Override
    public RankPresenter initPresenter() {
        return new RankPresenter();
    }

    @Override
    public void dismissLoadingDialog() {
        // Only stops the pull-to-refresh spinner; no dialog is dismissed here.
        swipe_rank.setRefreshing(false);
    }

    @Override
    public void getRankTopInfoSuccess(DataResult<RankInfo> model) {
        // On a failed or empty summary the header keeps its previous texts and no message is
        // shown, unlike the list callback below.
        if (model.isSuccess() && model.getData() != null) {
            circle_number.setText(StringUtils.formartInt(model.getData().getUserRateRanking()));
            circle_name.setText(model.getData().getRankingName());
            // The rate is shown as received with a percent sign appended, e.g. 42 shows "42%".
            circle_value.setText(model.getData().getUserParticipationRate() + "%");
        }
    }

    @Override
    public void getRankInfoSuccess(DataResult<ListResponse<RankInfo>> model) {
        if (model.isSuccess() && model.getData() != null) {
            // On success the adapter gets the new items. On failure the old rows stay and the
            // server's message is toasted.
            rankAdapter.setNewData(model.getData().getItems());
        } else {
            showToast(model.getMessage());
        }
    }
}
