/*
 * Shows system notices as a paged list with pull-to-refresh, load-more and an empty view with
 * retry. A single PageRequest (page 1, size 10) is shared by every request: refresh, retry and the
 * first load reset it to page 1, while load-more increments it. getSysNoticeList replaces rows on
 * page 1 and appends on later pages, and both failure paths roll the page back so the next
 * load-more asks for the same page again. Tapping a notice copies its fields into a MaterialBean
 * and opens it through JumpManager. initData clears the "system_msg" preference flag.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.MaterialBean;
import com.priredor.meidianapp.mvp.bean.SystemMaterialBean;
import com.priredor.meidianapp.mvp.contact.SystemNotificationContact;
import com.priredor.meidianapp.mvp.presenter.SystemNotificationPresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.adapter.SystemNotificationAdapter;
import com.priredor.meidianapp.mvp.ui.view.EmtyView;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.utils.MyLinearLayoutManager;
import com.priredor.meidianapp.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 系统消息模块
 */
public class SystemNotificationFragment extends BaseFragment<SystemNotificationContact.Presenter> implements SystemNotificationContact.View {
    /**
     * Page cursor shared by all requests; the page index starts at 1 and each page holds 10 items.
     */
    PageRequest pageRequest = new PageRequest(1, 10);
    String TAG = "SystemNotificationFragment";
    MyLinearLayoutManager layoutManager;
    @BindView(R.id.system_recyclerView)
    RecyclerView system_recyclerView;
    @BindView(R.id.swipe_system)
    SwipeRefreshLayout swipe_system;
    SystemNotificationAdapter systemNotificationAdapter;
    private EmtyView emtyView;

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        swipe_system.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        layoutManager = new MyLinearLayoutManager(getContext());
        system_recyclerView.setLayoutManager(layoutManager);
        systemNotificationAdapter = new SystemNotificationAdapter();
        // The empty view's retry button reloads from page 1, the same way pull-to-refresh does.
        emtyView = new EmtyView(getContext());
        emtyView.setEmtyText(getString(R.string.empty_msg));
        emtyView.setOnRetryListener(() -> {
            pageRequest.setPageIndex(1);
            mPresenter.getSysNoticeList(pageRequest);
        });
        // The empty view is attached before the adapter is bound to the RecyclerView.
        systemNotificationAdapter.setEmptyView(emtyView.getContentView());
        systemNotificationAdapter.bindToRecyclerView(system_recyclerView);
        system_recyclerView.setAdapter(systemNotificationAdapter);
        mPresenter.getSysNoticeList(pageRequest);
        swipe_system.setOnRefreshListener(() -> {
            pageRequest.setPageIndex(1);
            mPresenter.getSysNoticeList(pageRequest);
        });
        // The page index is raised before the request; if it fails, the handlers lower it again.
        // For example, if page 3 fails the index returns to 2, so the next load-more asks for page
        // 3 again.
        systemNotificationAdapter.setOnLoadMoreListener(() -> {
            pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
            mPresenter.getSysNoticeList(pageRequest);
        },system_recyclerView);
        systemNotificationAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The web view screen takes a MaterialBean, so the tapped SystemMaterialBean's
            // summary, detail file URL, title, id and external-link fields are copied into one.
            MaterialBean bean=new MaterialBean(true,"", 200,new ArrayList<>());
            bean.setSummary(systemNotificationAdapter.getItem(position).getSummary());
            bean.setDetailFileUrl(systemNotificationAdapter.getItem(position).getDetailFileUrl());
            bean.setMaterialTitle(systemNotificationAdapter.getItem(position).getMaterialTitle());
            bean.setMaterialId(systemNotificationAdapter.getItem(position).getMaterialId());
            bean.setIsExternalLink(systemNotificationAdapter.getItem(position).getIsExternalLink());
            bean.setExternalLinkUrl(systemNotificationAdapter.getItem(position).getExternalLinkUrl());
            JumpManager.jumnpToWebView(getActivity(),bean,0);
        });

    }

    @Override
    public void initData() {
        // Sets the stored boolean "system_msg" to false whenever this fragment initialises its
        // data.
        DataManager.getInstance().setBooleanPre("system_msg",false);
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_system;
    }


    @Override
    public SystemNotificationPresenter initPresenter() {
        return new SystemNotificationPresenter();
    }

    @Override
    public void getSysNoticeList(DataResult<ListResponse<SystemMaterialBean>> result) {
        swipe_system.setRefreshing(false);
        if (result.isSuccess()) {
            // A null or empty item list on any page calls loadMoreEnd, which stops further
            // load-more requests.
            if (result.getData().getItems() != null && result.getData().getItems().size() > 0) {
                // Page 1 replaces all rows and turns load-more off if they do not fill the screen;
                // later pages append and re-arm load-more.
                if (pageRequest.getPageIndex() == 1) {
                    systemNotificationAdapter.setNewData(result.getData().getItems());
                    systemNotificationAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    systemNotificationAdapter.addData(result.getData().getItems());
                    systemNotificationAdapter.loadMoreComplete();
                }
            } else {
                systemNotificationAdapter.loadMoreEnd();
            }
        } else {
            ToastUtils.showToast(getActivity(), result.getMessage());
            // Rolling back keeps the index on the last page that loaded; page 1 is never lowered
            // below 1.
            if (pageRequest.getPageIndex() > 1) {
                pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            }
            systemNotificationAdapter.loadMoreFail();
        }
    }

    @Override
    public void errorMessage(HttpException exception) {
        swipe_system.setRefreshing(false);
        ToastUtils.showToast(getActivity(), exception.getErrorMessage());
        // Only load-more failures, which have an index above 1, roll back and mark load-more as
        // failed; a page-1 failure only stops the spinner and shows the message.
        if (pageRequest.getPageIndex() > 1) {
            pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            systemNotificationAdapter.loadMoreFail();
        }
    }

    /**
     * Releases the empty view when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        emtyView.unBindView();
    }
}
