/*
 * Shows a paged list of energy records for the user id saved in preferences, with pull-to-refresh,
 * load-more and a retry screen. initData sends the first request through the presenter. The
 * refresh, retry and load-more listeners set up in bindView each change the page index on the one
 * shared PageRequest before asking again. getEnergyDetailSuccess reads that same index to decide
 * whether to replace or append rows, and both it and errorMessage step the index back after a
 * failed later page so the next load-more asks for that page again.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.Energy;
import com.priredor.meidianapp.mvp.bean.EnergyData;
import com.priredor.meidianapp.mvp.contact.EnergyContact;
import com.priredor.meidianapp.mvp.presenter.EnergyPresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.adapter.EnergyDetailAdapter;
import com.priredor.meidianapp.mvp.ui.view.EmtyView;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.utils.MyLinearLayoutManager;
import com.priredor.meidianapp.widget.TitleBar;

import java.util.List;

public class EnergyDetailActivity extends BaseActivity<EnergyContact.Presenter> implements EnergyContact.View {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private EnergyDetailAdapter mAdapter;
    /**
     * Shared by every request; its page index is the only record of which page is in flight, so
     * each caller sets it before calling the presenter.
     */
    private PageRequest pageRequest;
    private LinearLayoutManager linearLayoutManager;
    private EmtyView emtyView;

    private int userId;

    @Override
    public EnergyPresenter initPresenter() {
        return new EnergyPresenter();
    }

    @Override
    public void initData() {
        userId = DataManager.getInstance().getIntegerPre("user_id", 0);
        // Starts at page index 1, which the success callback treats as a fresh list; a missing
        // saved user id gives 0.
        pageRequest = new PageRequest(1, 10, 0, 0, userId);
        mPresenter.getEnergyDetail(pageRequest);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_money_detail;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        titleBar.setTitle("能量明细");
        titleBar.setBottomLineShow(true);
        swipe.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_theme_color));
        linearLayoutManager = new MyLinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        mAdapter = new EnergyDetailAdapter();
        emtyView = new EmtyView(this);
        // Retry and pull-to-refresh both reset to page 1, so their results replace the list
        // instead of appending to it.
        emtyView.setOnRetryListener(() -> {
            pageRequest.setPageIndex(1);
            mPresenter.getEnergyDetail(pageRequest);
        });
        mAdapter.setEmptyView(emtyView.getContentView());
        mAdapter.bindToRecyclerView(recyclerview);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> {
            // Advances the page before requesting; if that page fails, the callbacks step it back.
            pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
            mPresenter.getEnergyDetail(pageRequest);
        }, recyclerview);
        swipe.setOnRefreshListener(() -> {
            pageRequest.setPageIndex(1);
            mPresenter.getEnergyDetail(pageRequest);
        });
    }

    /**
     * Returns true when the rows overflow the screen: either the last fully visible position is
     * not the final item, or the first fully visible one is not position 0. With a count of 10 and
     * rows 0 to 9 all fully visible, 9 + 1 equals 10 and the first is 0, so it returns false and
     * load-more is turned off for a short first page.
     */
    private boolean isFullScreen(LinearLayoutManager mLinearLayoutManager) {
        return (mLinearLayoutManager.findLastCompletelyVisibleItemPosition() + 1) != mAdapter.getItemCount() ||
                (mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0);
    }

    @Override
    public void getEnergyDetailSuccess(DataResult<List<Energy>> result) {
        swipe.setRefreshing(false);
        if (result.isSuccess()) {
            if (result.getData() != null && result.getData().size() > 0) {
                if (pageRequest.getPageIndex() == 1) {
                    mAdapter.setNewData(result.getData());
                    mAdapter.setEnableLoadMore(isFullScreen(linearLayoutManager));
                } else {
                    mAdapter.addData(result.getData());
                    mAdapter.loadMoreComplete();
                }
            } else {
                // An empty or null page at any index ends load-more, and rows already shown stay
                // as they are.
                mAdapter.loadMoreEnd();
            }
        } else {
            showToast(result.getMessage());
            // Only pages beyond the first are rolled back, so a failed refresh keeps asking for
            // page 1.
            if (pageRequest.getPageIndex() > 1) {
                pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            }
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the empty view that bindView created.
        emtyView.unBindView();
    }


    @Override
    public void errorMessage(HttpException e) {
        super.errorMessage(e);
        // Network errors stop the spinner; a pending load-more goes back a page and is marked failed.
        swipe.setRefreshing(false);
        if (pageRequest.getPageIndex() > 1) {
            pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            mAdapter.loadMoreFail();
        }
    }

    /**
     * These EnergyContact.View callbacks have no body; this screen only requests the detail list.
     */
    @Override
    public void getEnergyTypeListSuccess(DataResult<EnergyData> result) {

    }

    @Override
    public void getEnergySuccess(DataResult<String> result) {

    }

    @Override
    public void checkInSuccess(DataResult<String> result) {

    }
}
