/*
 * Shows check-in records for one user and one activity, in one of three modes chosen from the
 * launch extras: the user's own monthly records (isFromMy), a single record when activityType is
 * 1, or a paged monthly list for any other type. initData reads the extras into one shared
 * PageRequest and asks CheckPresenter for a summary and the first page. The presenter answers
 * through the *Success callbacks, which fill the header views and the CheckAdapter.
 * Pull-to-refresh, load-more, the previous and next month buttons and the date picker all rewrite
 * that same PageRequest's page, year and month and then request again. initData uses mAdapter, so
 * it needs the adapter that bindView creates.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.CheckBean;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.contact.CheckContact;
import com.priredor.meidianapp.mvp.presenter.CheckPresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.adapter.CheckAdapter;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewDate;
import com.priredor.meidianapp.utils.DateUtils;
import com.priredor.meidianapp.widget.TitleBar;
import com.priredor.meidianapp.utils.HttpException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as its own presenter view, swipe-refresh listener and adapter load-more listener, so
 * every request path comes back into this class.
 */
public class CheckInDetailActivity extends BaseActivity<CheckContact.Presenter> implements
        CheckContact.View,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_one_day)
    TextView tvOneDay;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.layout_every_day)
    LinearLayout layoutEveryDay;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.layout_info)
    LinearLayout layoutInfo;
    /**
     * Both ids come from the launch extras and fall back to 0 when an extra is absent.
     */
    private int mUserId;
    private int mActivityId;
    private CheckAdapter mAdapter;
    /**
     * Own-record mode; it is checked again in every refresh and load-more path, not just at
     * start-up.
     */
    private boolean isFromMy;
    /**
     * The single request object shared by every call: the page index starts at 1 and the page size
     * is 10, and year and month are set only in the monthly modes.
     */
    private PageRequest pageRequest;
    private PopViewDate popViewDate;
    /**
     * Type 1 shows one record with no paging; only type 2 gets pull-to-refresh and load-more
     * outside own mode; any other value takes the monthly branch in initData but gets neither.
     */
    private int activityType;

    @Override
    protected CheckPresenter initPresenter() {
        return new CheckPresenter();
    }

    /**
     * Starts this screen, storing the four values as extras under the keys initData reads back.
     */
    public static void nativeToCheckInDetailActivity(Context context, int userId, int activityId, int activityType, boolean isFromMy) {
        Intent intent = new Intent(context, CheckInDetailActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("activityId", activityId);
        intent.putExtra("activityType", activityType);
        intent.putExtra("isFromMy", isFromMy);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_check_in_detail;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("打卡记录");
        titleBar.setBottomLineShow(true);
        // Built here so that popViewDate already exists when tv_date is tapped.
        initTimePicker();
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_theme_color));
        swipeLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        mAdapter = new CheckAdapter();
        // Passing recyclerView lets the adapter call onLoadMoreRequested once the list is scrolled
        // to its end.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(mAdapter);
    }

    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        // The picker range runs from January 1 ten years back (Calendar months count from 0) up to
        // today.
        startDate.set(startDate.get(Calendar.YEAR) - 10, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Only the first two of the six flags are on, and the chosen date is read back as a year
        // and a month only.
        boolean[] type = new boolean[]{true, true, false, false, false, false};
        popViewDate = new PopViewDate(this, startDate, endDate, type);
        popViewDate.setLayout(true);
        popViewDate.setOnTimeSelectListener((date, v) -> {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Calendar.MONTH counts from 0, so adding 1 gives the 1–12 month that PageRequest and
            // the label use; a March date gives 2, which is sent as 3.
            onRefresh(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        });
    }

    @Override
    public void initData() {
        mUserId = getIntent().getIntExtra("userId", 0);
        mActivityId = getIntent().getIntExtra("activityId", 0);
        activityType = getIntent().getIntExtra("activityType", 0);
        isFromMy = getIntent().getBooleanExtra("isFromMy", false);
        pageRequest = new PageRequest(1, 10);
        pageRequest.setUserId(mUserId);
        pageRequest.setActivityId(mActivityId);
        mAdapter.setFromMy(isFromMy);
        // Own mode fixes the current month, hides the single-day label and the info block, and
        // asks for the monthly total and page 1 of the records.
        if (isFromMy) {
            Calendar c = Calendar.getInstance();
            pageRequest.setYear(c.get(Calendar.YEAR));
            pageRequest.setMonth(c.get(Calendar.MONTH) + 1);
            tvDate.setText(pageRequest.getYear() + "年" + pageRequest.getMonth() + "月");
            tvOneDay.setVisibility(View.GONE);
            layoutInfo.setVisibility(View.GONE);
            mPresenter.getMySameMonthCumulativeTime(pageRequest);
            mPresenter.getMyDailyAtenRecordList(pageRequest);
        } else {
            // Type 1 hides the month navigation block and asks for one record; its callback adds
            // that record as the only row.
            if (activityType == 1) {
                layoutEveryDay.setVisibility(View.GONE);
                mPresenter.getClockInRecordInfo(pageRequest);
            } else {
                // Other types start on the current month and ask for the header summary plus page
                // 1 of the list.
                Calendar c = Calendar.getInstance();
                pageRequest.setYear(c.get(Calendar.YEAR));
                pageRequest.setMonth(c.get(Calendar.MONTH) + 1);
                tvDate.setText(pageRequest.getYear() + "年" + pageRequest.getMonth() + "月");
                tvOneDay.setVisibility(View.GONE);
                mPresenter.getDailyClockInRecordInfo(pageRequest);
                mPresenter.getClockInRecordList(pageRequest);
            }
        }
    }

    @Override
    public void onRefresh() {
        // A reload is skipped while load-more is in flight, so two requests never change the same
        // page index; it always restarts at page 1.
        if (isFromMy) {
            if (mAdapter.isLoading()) return;
            pageRequest.setPageIndex(1);
            mPresenter.getMySameMonthCumulativeTime(pageRequest);
            mPresenter.getMyDailyAtenRecordList(pageRequest);
        } else {
            if (activityType == 2) {
                if (mAdapter.isLoading()) return;
                pageRequest.setPageIndex(1);
                mPresenter.getClockInRecordList(pageRequest);
            } else {
                // No paged list exists in this branch, so the spinner is just stopped.
                swipeLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Used by the month buttons and the picker: clearing the rows first keeps the old month's
     * records off screen while the new month loads, and the spinner is shown by hand because no
     * swipe gesture started it.
     */
    private void onRefresh(int year, int month) {
        mAdapter.setNewData(new ArrayList<>());
        pageRequest.setYear(year);
        pageRequest.setMonth(month);
        tvDate.setText(year + "年" + month + "月");
        swipeLayout.setRefreshing(true);
        onRefresh();
    }


    @Override
    public void onLoadMoreRequested() {
        if (isFromMy) {
            if (swipeLayout.isRefreshing()) return;
            if (mAdapter.getData().size() < pageRequest.getPageSize()) {
                mAdapter.loadMoreEnd();
                return;
            }
            pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
            mPresenter.getMyDailyAtenRecordList(pageRequest);
        } else {
            if (activityType == 2) {
                if (swipeLayout.isRefreshing()) return;
                if (mAdapter.getData().size() < pageRequest.getPageSize()) {
                    mAdapter.loadMoreEnd();
                    return;
                }
                pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
                mPresenter.getClockInRecordList(pageRequest);
            }
        }
    }

    @OnClick({R.id.img_previous, R.id.img_next, R.id.tv_date})
    public void onViewClicked(View v) {
        // The month wraps across year ends: from month 1 of year Y, previous gives month 12 of
        // Y−1; from month 12, next gives month 1 of Y+1.
        int year = pageRequest.getYear();
        int month = pageRequest.getMonth();
        switch (v.getId()) {
            case R.id.img_previous:
                year = month == 1 ? year - 1 : year;
                month = month == 1 ? 12 : month - 1;
                onRefresh(year, month);
                break;
            case R.id.img_next:
                year = month == 12 ? year + 1 : year;
                month = month == 12 ? 1 : month + 1;
                onRefresh(year, month);
                break;
            case R.id.tv_date:
                // The current label is parsed back with DateUtils.getScoreDate to preselect the
                // picker, so the label text must keep the year-month format written everywhere it
                // is set.
                String date = tvDate.getText().toString();
                popViewDate.setDate(DateUtils.getScoreDate(date));
                popViewDate.showPopView();
                break;
        }
    }

    @Override
    public void getClockInRecordInfoSuccess(DataResult<CheckBean> result) {
        if (result.isSuccess()) {
            tvOneDay.setText(result.getData().getPunchDate());
            tvTotal.setText("累积时长：" + result.getData().getActivityHour() + "小时");
            tvName.setText(result.getData().getActivityName());
            tvAddress.setText(result.getData().getActivityAddress());
            mAdapter.addData(result.getData());
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getDailyClockInRecordInfoSuccess(DataResult<CheckBean> result) {
        if (result.isSuccess()) {
            tvTotal.setText("累积时长：" + result.getData().getActivityHour() + "小时");
            tvName.setText(result.getData().getActivityName());
            tvAddress.setText(result.getData().getActivityAddress());
        }
    }

    @Override
    public void getClockInRecordListSuccess(DataResult<List<CheckBean>> result) {
        swipeLayout.setRefreshing(false);
        if (result.isSuccess()) {
            if (result.getData() != null && result.getData().size() > 0) {
                if (pageRequest.getPageIndex() == 1) {
                    mAdapter.setNewData(result.getData());
                    mAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    mAdapter.addData(result.getData());
                    mAdapter.loadMoreComplete();
                }

            } else {
                mAdapter.loadMoreEnd();
            }

        } else {
            if (pageRequest.getPageIndex() > 1) pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            showToast(result.getMessage());
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void getMySameMonthCumulativeTimeSuccess(DataResult<String> result) {
        if (result.isSuccess()) {
            tvTotal.setText("累积时长：" + result.getData() + "小时");
        }
    }

    @Override
    public void getMyDailyAtenRecordListSuccess(DataResult<List<CheckBean>> result) {
        swipeLayout.setRefreshing(false);
        if (result.isSuccess()) {
            if (result.getData() != null && result.getData().size() > 0) {
                if (pageRequest.getPageIndex() == 1) {
                    mAdapter.setNewData(result.getData());
                    mAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    mAdapter.addData(result.getData());
                    mAdapter.loadMoreComplete();
                }

            } else {
                mAdapter.loadMoreEnd();
            }

        } else {
            if (pageRequest.getPageIndex() > 1) pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            showToast(result.getMessage());
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void errorMessage(HttpException e) {
        super.errorMessage(e);
        // A network error during load-more goes back a page and marks it failed, so it can be retried.
        if (mAdapter.isLoading()) {
            pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            mAdapter.loadMoreFail();
        }
    }
}
