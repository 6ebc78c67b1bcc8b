/*
 * Shows a paged list of moment messages for the current user, with pull-to-refresh and load-more.
 * initData first sends the stored user id through ReadMomentMessagesInfo. That callback requests
 * page one, and momentMessageList then replaces or appends the adapter data and decides whether
 * more pages exist. Refresh, retry and load-more all reuse the single pageRequest, so its
 * pageIndex is the shared state each response is read against, and the error paths step it back.
 * Tapping an item opens PostDetailActivity and remembers its position, and a later DelPostBean
 * event removes that row from the list.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.DelPostBean;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.MomentMessage;
import com.priredor.meidianapp.mvp.contact.CircleInformationContact;
import com.priredor.meidianapp.mvp.presenter.CircleInformationPresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.adapter.CircleInformationAdapter;
import com.priredor.meidianapp.mvp.ui.view.EmtyView;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.utils.MyLinearLayoutManager;
import com.priredor.meidianapp.widget.TitleBar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CircleInformationListActivity extends BaseActivity<CircleInformationContact.Presenter> implements CircleInformationContact.View {
    @BindView(R.id.circle_list_RecyclerView)
    RecyclerView circle_list_RecyclerView;
    CircleInformationAdapter circleInformationAdapter;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.swipe_info_list)
    SwipeRefreshLayout swipe_info_list;
    private EmtyView emtyView;
    /**
     * Created in initData, and read by every listener that bindView sets up, so those listeners
     * depend on initData having run.
     */
    PageRequest pageRequest;
    /**
     * Position of the item last opened from this list; onEvent removes the row at this position.
     */
    private int mPosition;
    private int readShowType = 2;

    @Override
    public int getContentLayout() {
        return R.layout.activity_circle_list;
    }

    @Override
    public void initData() {
        showLoadingDialog("");
        pageRequest = new PageRequest();
        pageRequest.setReadShowType(readShowType);
        pageRequest.setPageSize(10);
        pageRequest.setPageIndex(1);

        JSONObject jsonObject = new JSONObject();
        // Falls back to 0 when no user id is stored.
        int userId = DataManager.getInstance().getIntegerPre("user_id", 0);

        jsonObject.put("userId", userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The list itself is requested only from the ReadMomentMessagesInfo callback, so page one
        // loads after this call has responded.
        mPresenter.ReadMomentMessagesInfo(body);
    }


    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        titleBar.setTitle(getString(R.string.information_list));
        swipe_info_list.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        circle_list_RecyclerView.setLayoutManager(manager);
        emtyView = new EmtyView(this);
        // Retry resets to page one but, unlike initData, goes straight to the list request without
        // ReadMomentMessagesInfo.
        emtyView.setOnRetryListener(() -> {
            showLoadingDialog("");
            pageRequest.setPageIndex(1);
            mPresenter.momentMessageList(pageRequest);
        });
        circleInformationAdapter = new CircleInformationAdapter();
        circleInformationAdapter.setEmptyView(emtyView.getContentView());
        circleInformationAdapter.bindToRecyclerView(circle_list_RecyclerView);
        circle_list_RecyclerView.setAdapter(circleInformationAdapter);

        swipe_info_list.setOnRefreshListener(() -> {
            pageRequest.setPageIndex(1);
            mPresenter.momentMessageList(pageRequest);
        });

        circleInformationAdapter.setOnLoadMoreListener(() -> {
            // If the loaded data is shorter than one page, no further page can exist, so load-more
            // ends without a request. For example, 7 items with a page size of 10 end here.
            if (circleInformationAdapter.getData().size() < pageRequest.getPageSize()) {
                circleInformationAdapter.loadMoreEnd();
            } else {
                // The index is advanced before the request, so momentMessageList sees a value
                // above 1 and appends instead of replacing.
                pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
                mPresenter.momentMessageList(pageRequest);
            }
        }, circle_list_RecyclerView);

        circleInformationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mPosition = position;
            Intent intent = new Intent(CircleInformationListActivity.this, PostDetailActivity.class);
            intent.putExtra("momentId", circleInformationAdapter.getItem(position).getMomentId());
            startActivity(intent);
        });
    }

    @Override
    public CircleInformationPresenter initPresenter() {
        return new CircleInformationPresenter();
    }

    @Subscribe
    public void onEvent(DelPostBean delPostBean) {
        circleInformationAdapter.remove(mPosition);
    }

    @Override
    public void momentMessageList(DataResult<ListResponse<MomentMessage>> momentMessageLias) {
        swipe_info_list.setRefreshing(false);
        if (momentMessageLias.isSuccess()) {
            // Page one replaces the adapter data; any later page is appended to it.
            if (pageRequest.getPageIndex() == 1) {
                circleInformationAdapter.setNewData(momentMessageLias.getData().getItems());
                circleInformationAdapter.disableLoadMoreIfNotFullPage();
            } else {
                circleInformationAdapter.addData(momentMessageLias.getData().getItems());
                circleInformationAdapter.loadMoreComplete();
            }
            // A remainder means the last page came back short. With a page size of 10, a total of
            // 10 items gives 0 and keeps load-more on, while 14 items give 4 and end it.
            if (circleInformationAdapter.getData().size() % pageRequest.getPageSize() > 0) {
                circleInformationAdapter.loadMoreEnd();
            }

        } else {
            showToast(momentMessageLias.getMessage());
            // On failure, the page index goes back to the last loaded page and load-more is put
            // into its retryable state.
            if (pageRequest.getPageIndex() > 1) {
                pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            }
            circleInformationAdapter.loadMoreFail();
        }
    }

    @Override
    public void ReadMomentMessagesInfo(DataResult<Boolean> isSuccess) {
        // The Boolean result is not read; the list is requested whatever value comes back.
        mPresenter.momentMessageList(pageRequest);
    }

    @Override
    public void errorMessage(HttpException exception) {
        super.errorMessage(exception);
        // Clears the refresh spinner on the error path, as momentMessageList does on the result
        // path. A pending load-more goes back a page and is marked failed.
        swipe_info_list.setRefreshing(false);
        // Only a load-more in progress has advanced the index, so only then is it stepped back; a
        // failed refresh keeps page one.
        if (circleInformationAdapter.isLoading()) {
            pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            circleInformationAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops onEvent from reaching this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        emtyView.unBindView();
    }
}
