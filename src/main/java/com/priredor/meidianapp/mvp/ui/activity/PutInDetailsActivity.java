/*
 * Lists disposal records for one waste type, either for today or for a chosen month, with
 * pull-to-refresh and paged load-more. The launching intent supplies the mode (dateType 0 means
 * today), the first type id, the type list for the type spinner, its preselected index and the
 * total weight. Every query goes through one RubblishPageRequest. The spinners, the refresh
 * handler and the load-more handler edit that request before calling the presenter's today or
 * history method. The answers arrive in getTodayRubbishList or getHistoryRubbishList, which
 * replace the list on page 1, append on later pages and roll the page back on failure. The spinner
 * listeners reach rubblishPageRequest, which exists only once initRecyclerView has run.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.HistoryRubbishDetail;
import com.priredor.meidianapp.mvp.bean.PutinRubbishWeight;
import com.priredor.meidianapp.mvp.bean.RubbishDetail;
import com.priredor.meidianapp.mvp.contact.RubbishDetailContact;
import com.priredor.meidianapp.mvp.presenter.RubbishDetailPresenter;
import com.priredor.meidianapp.mvp.request.RubblishPageRequest;
import com.priredor.meidianapp.mvp.ui.adapter.PutInDetailsAdapter;
import com.priredor.meidianapp.utils.DateUtils;
import com.priredor.meidianapp.utils.MyLinearLayoutManager;
import com.priredor.meidianapp.widget.TitleBar;
import com.priredor.meidianapp.utils.HttpException;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the View side of RubbishDetailContact and reaches the presenter built by initPresenter
 * through mPresenter.
 */
public class PutInDetailsActivity extends BaseActivity<RubbishDetailContact.Presenter> implements RubbishDetailContact.View{

    @BindView(R.id.spinner_time)
    MaterialSpinner spinner_time;  //时间
    @BindView(R.id.spinner_type)
    MaterialSpinner spinner_type;  //类型
    @BindView(R.id.rubbish_time)
    TextView rubbish_time;   //时间标题
    @BindView(R.id.gross_text)
    TextView putin_count;     //总计
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.putin_details_recyclerView)
    RecyclerView putin_details_recyclerView;

    @BindView(R.id.swipe_putin)
    SwipeRefreshLayout swipe_putin;  //刷新
    /**
     * May be null when the extra is absent; then rubbishType stays empty and the type spinner gets
     * no entries.
     */
    List<PutinRubbishWeight> weightList;  //获取详情时Intent携带的集合
    /**
     * Month labels in yyyy-MM form, newest first, filled only in history mode.
     */
    List<String> timeString = new ArrayList<>();
    /**
     * Type spinner labels: "全部" (all) first, then each non-empty type name from weightList in
     * order.
     */
    List<String> rubbishType = new ArrayList<>();
    /**
     * The field starts at 0, but bindView reads the intent with a default of -1, so an absent
     * extra sends -1 in the first request.
     */
    private int typeId = 0;    //垃圾类型id
    /**
     * 0 selects today's list and hides the month spinner; any other value selects the history by
     * month.
     */
    private int dateType = 0;   //类型
    private int index = 0; //类型下标
    RubblishPageRequest rubblishPageRequest;   //垃圾分页
    /**
     * Used only to reset paging to 1 on spinner changes; the current page lives in
     * rubblishPageRequest.
     */
    private int pageIndex = 1;   //页码
    private int pageSize = 10;  //分页大小
    PutInDetailsAdapter putInDetailsAdapter;
    /**
     * Today responses never change the shown total; page-1 history responses replace it with the
     * server's sum.
     */
    private String sumWeight;


    @Override
    public int getContentLayout() {
        return R.layout.activity_putin_details;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle(getString(R.string.putin_details));
        titleBar.setBottomLineShow(true);
        weightList = (List<PutinRubbishWeight>) getIntent().getSerializableExtra("weightType");
        dateType = getIntent().getIntExtra("dateType", 0);
        typeId = getIntent().getIntExtra("typeId", -1);
        index = getIntent().getIntExtra("index", 0);
        sumWeight = getIntent().getStringExtra("sumWeight");
        sumWeight = TextUtils.isEmpty(sumWeight) ? "" : sumWeight;
        KLog.d("test", sumWeight+" weightList==="+weightList);
        showLoadingDialog("");
        initSpinner();
        initRecyclerView();
        // Shows sumWeight followed by "kg", for example "12.5" becomes "12.5kg"; an absent extra
        // shows "kg" alone.
        putin_count.setText(sumWeight + "kg");
    }

    @Override
    public void initData() {
    }

    /*设置详情列表视图*/
    private void initRecyclerView() {
        swipe_putin.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        putin_details_recyclerView.setLayoutManager(myLinearLayoutManager);
        putInDetailsAdapter = new PutInDetailsAdapter();
        putInDetailsAdapter.bindToRecyclerView(putin_details_recyclerView);
        putin_details_recyclerView.setAdapter(putInDetailsAdapter);
        // This one request object is shared by the first load, refresh, load-more and both
        // spinners. Each edits it in place and sends it again, so a type, year or month chosen
        // earlier carries over.
        rubblishPageRequest = new RubblishPageRequest();
        rubblishPageRequest.setPageIndex(pageIndex);
        rubblishPageRequest.setPageSize(pageSize);
        rubblishPageRequest.setRubbishTypeId(typeId); //设置当前类型
        // Today mode sends no year or month. History mode starts at the current year and month,
        // which matches the first entry of timeString.
        if(dateType == 0){
            mPresenter.getTodayRubbishList(rubblishPageRequest);
        }else{
            rubblishPageRequest.setYear(Integer.parseInt(DateUtils.formatYear(System.currentTimeMillis()))); //历史年
            rubblishPageRequest.setMonth(Integer.parseInt(DateUtils.formatMonth(System.currentTimeMillis()))); //历史月
            mPresenter.getHistoryRubbishList(rubblishPageRequest);
        }
        // Refresh returns to page 1 with the current filters. Load-more is switched off first, so
        // refresh and load-more cannot both move the page index at once.
        swipe_putin.setOnRefreshListener(() -> {
            if (putInDetailsAdapter.isLoading()) {
                // 如果正在加载，直接取消刷新事件
                return;
            }
            putInDetailsAdapter.setEnableLoadMore(false);
            rubblishPageRequest.setPageIndex(1);
            if (dateType == 0) {
                mPresenter.getTodayRubbishList(rubblishPageRequest);
            } else {
                mPresenter.getHistoryRubbishList(rubblishPageRequest);
            }
        });

        putInDetailsAdapter.setOnLoadMoreListener(() -> {
            if (swipe_putin.isRefreshing()) {
                //如果正在刷新，直接取消加载事件
                return;
            }
            // The page index is advanced before the call. On failure the response handlers or
            // errorMessage step it back, so the same page is requested again.
            rubblishPageRequest.setPageIndex(rubblishPageRequest.getPageIndex() + 1);
            if (dateType == 0) {
                mPresenter.getTodayRubbishList(rubblishPageRequest);
            } else {
                mPresenter.getHistoryRubbishList(rubblishPageRequest);
            }
        }, putin_details_recyclerView);
    }

    @Override
    public RubbishDetailPresenter initPresenter() {
        return new RubbishDetailPresenter();
    }

    /*初始化时间和垃圾类型*/
    private void initSpinner() {
        // Today mode shows a fixed date label in place of the month spinner.
        if (dateType == 0) {
            spinner_time.setVisibility(View.GONE);
            rubbish_time.setVisibility(View.VISIBLE);
            KLog.d("test",DateUtils.format1(System.currentTimeMillis())+"");
            rubbish_time.setText(DateUtils.format3(System.currentTimeMillis()));
        } else {
            spinner_time.setVisibility(View.VISIBLE);
            rubbish_time.setVisibility(View.GONE);
            //获取前12个月份
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date()); //设置当前日期
            for (int i = 0; i < 12; i++) {
                if (i > 0) {
                    calendar.add(Calendar.MONTH, -1);//月份减1
                }
                Date resultDate = calendar.getTime();
                timeString.add(dateFormat.format(resultDate));
            }
        }
        // Position 0 is always "全部". Entries with empty names are skipped, so spinner positions
        // can fall behind weightList indexes.
        if (this.weightList != null) {
            rubbishType.add("全部");
            for (int i = 0; i < weightList.size(); i++) {
                if (!TextUtils.isEmpty(weightList.get(i).getRubbishTypeName())){
                    rubbishType.add(weightList.get(i).getRubbishTypeName());
                }
            }
        }
        spinner_time.setTextSize(17);
        spinner_time.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        spinner_time.setItems(timeString);
        spinner_time.setOnItemSelectedListener((view, position, id, item) -> {
            pageIndex = 1;
            int month;
            //字符分割转int
            String s = timeString.get(position);
            // Splits the selected "yyyy-MM" label at its last '-'. The text before it is the year
            // and the text after it is the month, so a label ending in "-03" sets month 3. The
            // type id and page size are left as they were.
            int i = s.lastIndexOf("-");
            month = Integer.parseInt(s.substring(i + 1));  //获取月份
            showLoadingDialog("");
            rubblishPageRequest.setPageIndex(pageIndex);
            rubblishPageRequest.setYear(Integer.parseInt(s.substring(0,i)));   //设置年份
            rubblishPageRequest.setMonth(month);   //设置月份
            // Always the history query, because the month spinner is visible only in history mode.
            mPresenter.getHistoryRubbishList(rubblishPageRequest);
        });
        // On finger-up, recolours the arrow and hint: the theme colour while the popup opens, and
        // the hint colour and black when the popup was already showing and is closing. Returns
        // false so the spinner still handles the touch itself.
        spinner_time.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (spinner_time.getPopupWindow().isShowing()) {
                    spinner_time.setArrowColor(ContextCompat.getColor(PutInDetailsActivity.this, R.color.hint_color));
                    spinner_time.setHintColor(ContextCompat.getColor(PutInDetailsActivity.this, R.color.black));
                } else {
                    spinner_time.setArrowColor(ContextCompat.getColor(PutInDetailsActivity.this, R.color.app_theme_color));
                    spinner_time.setHintColor(ContextCompat.getColor(PutInDetailsActivity.this, R.color.app_theme_color));
                }
            }
            return false;
        });
        // A dismissal by any route, such as a tap outside, also restores the default colours, so
        // the spinner does not stay highlighted.
        spinner_time.getPopupWindow().setOnDismissListener(() -> {
            spinner_time.collapse();
            spinner_time.setArrowColor(ContextCompat.getColor(PutInDetailsActivity.this, R.color.hint_color));
            spinner_time.setHintColor(ContextCompat.getColor(PutInDetailsActivity.this, R.color.black));
        });

        spinner_type.setTextSize(17);
        spinner_type.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        spinner_type.setItems(rubbishType);
        // Preselects the caller's index. That index must count positions the same way as this
        // list, with "全部" at 0 and empty names skipped.
        spinner_type.setSelectedIndex(index);
        spinner_type.setOnItemSelectedListener((view, position, id, item) -> {
            spinner_type.setArrowColor(ContextCompat.getColor(PutInDetailsActivity.this, R.color.hint_color));
            pageIndex = 1;
            rubblishPageRequest.setPageIndex(pageIndex);
            // Resets paging and sets the type id to 0 for "全部"; any later position overwrites it
            // with the matching type's id.
            rubblishPageRequest.setRubbishTypeId(0);
            if(position > 0){
                // Spinner position n maps to the n-th weightList entry with a non-empty name,
                // because of the leading "全部".
                int n = 0;
                // For names ["A", "", "B"] the items are "全部", "A", "B". Picking position 2 counts
                // A as 1, skips the empty name and stops at B with n equal to 2, so B's id is
                // sent.
                for (PutinRubbishWeight w : weightList) {
                    if (!TextUtils.isEmpty(w.getRubbishTypeName()) && ++n == position) {
                        rubblishPageRequest.setRubbishTypeId(w.getRubbishTypeId());
                        break;
                    }
                }
            }
            showLoadingDialog("");
            if (dateType == 0) {
                mPresenter.getTodayRubbishList(rubblishPageRequest);
            } else {
                mPresenter.getHistoryRubbishList(rubblishPageRequest);
            }
        });

        spinner_type.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (spinner_type.getPopupWindow().isShowing()) {
                    spinner_type.setArrowColor(ContextCompat.getColor(PutInDetailsActivity.this, R.color.hint_color));
                    spinner_type.setHintColor(ContextCompat.getColor(PutInDetailsActivity.this, R.color.black));
                } else {
                    spinner_type.setArrowColor(ContextCompat.getColor(PutInDetailsActivity.this, R.color.app_theme_color));
                    spinner_type.setHintColor(ContextCompat.getColor(PutInDetailsActivity.this, R.color.app_theme_color));
                }
            }
            return false;
        });
        spinner_type.getPopupWindow().setOnDismissListener(() -> {
            spinner_type.collapse();
            spinner_type.setArrowColor(ContextCompat.getColor(PutInDetailsActivity.this, R.color.hint_color));
            spinner_type.setHintColor(ContextCompat.getColor(PutInDetailsActivity.this, R.color.black));
        });

    }

    /**
     * Also stops the swipe indicator, so a refresh that ends in an error is not left spinning.
     */
    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        swipe_putin.setRefreshing(false);
    }

    @Override
    public void getTodayRubbishList(DataResult<List<RubbishDetail>> info) {
        // Stops the swipe indicator on every response, whether it succeeded or failed.
        swipe_putin.setRefreshing(false);
        if (info.isSuccess() && info.getData() != null) {
            List<RubbishDetail> pageList = info.getData();
            // Four cases: a first page with rows replaces the list, a later page with rows appends
            // and completes load-more, an empty first page clears the list, and an empty later
            // page marks the end of the data.
            if (pageList.size() > 0) {
                if (rubblishPageRequest.getPageIndex() == 1) {//第一页，重新设置数据
                    putInDetailsAdapter.setNewData(info.getData());
                    putInDetailsAdapter.disableLoadMoreIfNotFullPage();
                } else {//加载更多
                    putInDetailsAdapter.addData(info.getData());
                    putInDetailsAdapter.loadMoreComplete();
                }
            } else {
                if (rubblishPageRequest.getPageIndex() == 1) {
                    putInDetailsAdapter.setNewData(info.getData());
                    putInDetailsAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    putInDetailsAdapter.loadMoreEnd();
                }
            }
        } else {
            // A failed response undoes the page advance made by load-more, so a retry asks for the
            // same page; page 1 stays at 1.
            if (rubblishPageRequest.getPageIndex() > 1) {
                rubblishPageRequest.setPageIndex(rubblishPageRequest.getPageIndex() - 1);
            }
            putInDetailsAdapter.loadMoreFail();
            Toast.makeText(PutInDetailsActivity.this, info.getMessage(), Toast.LENGTH_SHORT).show();
        }
        KLog.d("test",info.toString());
    }

    /**
     * Follows the same paging rules as the today handler. On page 1 it also replaces the shown
     * total with the response's sum weight, whether or not any rows came back.
     */
    @Override
    public void getHistoryRubbishList(DataResult<HistoryRubbishDetail> info) {
        swipe_putin.setRefreshing(false);
        if (info.isSuccess() && info.getData() != null) {
            if (info.getData().getPageList() != null && info.getData().getPageList().size() > 0) {
                if (rubblishPageRequest.getPageIndex() == 1) {//第一页，重新设置数据
                    putin_count.setText(info.getData().getSumWeight() + "kg");
                    putInDetailsAdapter.setNewData(info.getData().getPageList());
                    putInDetailsAdapter.disableLoadMoreIfNotFullPage();
                } else {//加载更多
                    putInDetailsAdapter.addData(info.getData().getPageList());
                    putInDetailsAdapter.loadMoreComplete();
                }
            } else {   //返回值为空
                if (rubblishPageRequest.getPageIndex() == 1) {
                    putin_count.setText(info.getData().getSumWeight() + "kg");
                    putInDetailsAdapter.setNewData(info.getData().getPageList());
                    putInDetailsAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    putInDetailsAdapter.loadMoreEnd();
                }
            }
        } else {
            if (rubblishPageRequest.getPageIndex() > 1) {
                rubblishPageRequest.setPageIndex(rubblishPageRequest.getPageIndex() - 1);
            }
            putInDetailsAdapter.loadMoreFail();
            Toast.makeText(PutInDetailsActivity.this, info.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void errorMessage(HttpException e) {
        // Base handling runs first. The page rollback applies only while the adapter is loading
        // more, so a failed refresh leaves page 1 as it is.
        super.errorMessage(e);
        // A network error during load-more goes back a page and marks it failed, so it can be retried.
        if (putInDetailsAdapter.isLoading()) {
            rubblishPageRequest.setPageIndex(rubblishPageRequest.getPageIndex() - 1);
            putInDetailsAdapter.loadMoreFail();
        }
    }
}
