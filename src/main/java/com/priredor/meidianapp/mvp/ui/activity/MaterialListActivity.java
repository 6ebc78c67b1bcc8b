/*
 * Shows a paged list of materials fetched through the presenter, with pull-to-refresh and
 * load-more sharing one PageRequest. The page index in that request always points at the next page
 * to fetch. It starts at 1, refresh resets it to 1, and each successful response advances it.
 * Example: page 1 replaces the list and moves the index to 2, load-more fetches 2 and appends it,
 * and the index becomes 3.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.MaterialBean;
import com.priredor.meidianapp.mvp.contact.MaterialContact;
import com.priredor.meidianapp.mvp.presenter.MaterialPresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.adapter.ActivityNoShadowAdapter;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.utils.MyLinearLayoutManager;
import com.priredor.meidianapp.widget.SpacingDecoration;
import com.priredor.meidianapp.widget.TitleBar;

import java.util.List;

public class MaterialListActivity extends BaseActivity<MaterialContact.Presenter> implements MaterialContact.View {
    @BindView(R.id.activity_recyclerView_list)
    RecyclerView activity_recyclerView_list;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    ActivityNoShadowAdapter activityAdapter;
    String TAG = "MaterialListActivity";
    int pageSize = 10;
    int pageIndex = 1;
    /**
     * Built once from the two fields above; later only the request's own index changes, and
     * pageIndex keeps its initial value.
     */
    PageRequest pageRequest = new PageRequest(pageIndex, pageSize);

    @Override
    public void initData() {
        showLoadingDialog("");
        mPresenter.getMaterialsByPage(pageRequest);
    }

    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("文章列表");
        swipe.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        activity_recyclerView_list.setLayoutManager(manager);
        activity_recyclerView_list.addItemDecoration(new SpacingDecoration(0, DensityUtil.dip2px(this, 15), false));
        activityAdapter = new ActivityNoShadowAdapter();
        activityAdapter.bindToRecyclerView(activity_recyclerView_list);
        activity_recyclerView_list.setAdapter(activityAdapter);
        // Opens the tapped item in the web view screen; the item comes from the adapter at the
        // given position.
        activityAdapter.setOnItemClickListener((adapter, view12, position) -> JumpManager.jumnpToWebView(this, activityAdapter.getItem(position), 0));
        swipe.setOnRefreshListener(() -> {
            // Resetting to 1 makes the response replace the list instead of appending to it.
            pageRequest.setPageIndex(1);
            mPresenter.getMaterialsByPage(pageRequest);
        });
        activityAdapter.setOnLoadMoreListener(() -> {
            // No increment here, because the index was already advanced when the last response
            // arrived.
            mPresenter.getMaterialsByPage(pageRequest);
        }, activity_recyclerView_list);
    }

    @Override
    public MaterialContact.Presenter initPresenter() {
        return new MaterialPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_activitylist;
    }

    @Override
    public void getMaterialsByPage(DataResult<List<MaterialBean>> result) {
        swipe.setRefreshing(false);
        if (result.isSuccess()) {
            if (result.getData() != null && result.getData().size() > 0) {
                // Index 1 means this response answers a refresh or the first load, so it replaces
                // the data.
                if (pageRequest.getPageIndex() == 1) {
                    activityAdapter.setNewData(result.getData());
                } else {
                    activityAdapter.addData(result.getData());
                }
                activityAdapter.loadMoreComplete();
            } else {
                // An empty or null page tells the adapter there is nothing more to load.
                activityAdapter.loadMoreEnd();
            }
            // Advanced on every successful response, empty ones included, so a later refresh is
            // what brings the index back to 1.
            pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
        } else {
            // On failure the index is not advanced, so the next load-more asks for the same page
            // again.
            activityAdapter.loadMoreFail();
            showToast(result.getMessage());
        }
    }

    @Override
    public void errorMessage(HttpException ex) {
        super.errorMessage(ex);
        // A transport error stops both the refresh spinner and the load-more footer, so neither
        // stays stuck.
        swipe.setRefreshing(false);
        activityAdapter.loadMoreFail();
    }
}
