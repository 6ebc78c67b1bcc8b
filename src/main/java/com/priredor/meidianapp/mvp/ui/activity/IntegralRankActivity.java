/*
 * Shows a monthly points ranking: the user's own rank card on top and a paged list below, both
 * loaded for the month printed in tvDate. refresh writes that label and sets the request's year,
 * month and page 1, then asks the presenter for the card and the first page. The month can change
 * through the picker popup or through the previous and next arrows, which parse the label back
 * into numbers. Pull-to-refresh reloads page 1, load-more advances the shared pageRequest page
 * index, and the list and error callbacks roll that index back when a page fails.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.UserRank;
import com.priredor.meidianapp.mvp.contact.UserRankContact;
import com.priredor.meidianapp.mvp.presenter.UserRankPresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.adapter.IntegralRankAdapter;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewDate;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DateUtils;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.utils.MyLinearLayoutManager;
import com.priredor.meidianapp.widget.CircleImageView;

import java.util.Calendar;
import java.util.List;

/**
 * 积分排行榜
 */
public class IntegralRankActivity extends BaseActivity<UserRankContact.Presenter> implements UserRankContact.View {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rank_recyclerView)
    RecyclerView rankRecyclerView;
    @BindView(R.id.swipe_rank)
    SwipeRefreshLayout swipeRank;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.img_number)
    ImageView imgNumber;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    IntegralRankAdapter integralRankAdapter;
    /**
     * Shared by refresh, pull-to-refresh and load-more; its page index is what getScoreRankList
     * reads to decide between replacing and appending rows.
     */
    PageRequest pageRequest = new PageRequest(1,10);
    /**
     * The current month in the same year年month月 form that refresh writes, so img_next can stop
     * with a plain string comparison.
     */
    private String nowDateStr;
    private PopViewDate popViewDate;


    @Override
    public int getContentLayout() {
        return R.layout.activity_integralrank;
    }

    @Override
    public UserRankPresenter initPresenter() {
        return new UserRankPresenter();
    }

    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void initData() {
        // Calendar.MONTH counts from 0, hence the +1; the first load uses the current month.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH)+1;
        nowDateStr = year + "年" + month + "月";
        refresh(year,month);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The immersive bar lets content reach the top edge, so the title row gets a top margin
        // equal to the status bar height to sit below it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rlTitle.getLayoutParams());
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        rlTitle.setLayoutParams(layoutParams);
        initTimePicker();
        swipeRank.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        MyLinearLayoutManager myLayout = new MyLinearLayoutManager(this);
        rankRecyclerView.setLayoutManager(myLayout);
        integralRankAdapter = new IntegralRankAdapter();
        integralRankAdapter.bindToRecyclerView(rankRecyclerView);
        rankRecyclerView.setAdapter(integralRankAdapter);
        // 刷新监听事件
        swipeRank.setOnRefreshListener(() -> {
            // Pull-to-refresh restarts at the first page for the month already held in
            // pageRequest; only the list is reloaded, not the rank card.
            pageRequest.setPageIndex(1);
            mPresenter.getScoreRankList(pageRequest);
        });
        integralRankAdapter.setOnLoadMoreListener(() -> {
            // Load-more raises the page index before the request; getScoreRankList and
            // errorMessage lower it again if that page fails.
            pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
            mPresenter.getScoreRankList(pageRequest);
        }, rankRecyclerView);
    }

    /**
     * The picker range runs from January 1 ten years back to the present moment, and the flags
     * array sets only its first two entries true. Picking a date reruns both requests for its year
     * and month.
     */
    private void initTimePicker(){
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR)-10,0,1);
        Calendar endDate = Calendar.getInstance();
        popViewDate = new PopViewDate(this,startDate,endDate,new boolean[]{true,true,false,false,false,false});
        popViewDate.setLayout(true);
        popViewDate.setOnTimeSelectListener((date, v) -> {
            Calendar ca = Calendar.getInstance();
            ca.setTime(date);
            int year = ca.get(Calendar.YEAR);
            int month = ca.get(Calendar.MONTH)+1;
            refresh(year,month);
        });
    }

    @OnClick({R.id.img_back, R.id.img_rule, R.id.img_previous, R.id.img_next,R.id.tv_date})
    public void onViewClicked(View view) {
        // An extra guard against fast double taps, on top of the binding's debouncing.
        if (!DoubleUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.img_back:
                    finish();
                    break;
                case R.id.img_rule:
                    // Opens the web page whose address is stored under the preference key
                    // scoreTypeHtmlUrl, titled with the rules caption.
                    JumpManager.jumnpToWebView(this,DataManager.getInstance().getPrefEntry("scoreTypeHtmlUrl"),"积分规则",1);
                    break;
                case R.id.tv_date: {
                    // Seeds the picker with the month currently shown before opening it.
                    String dateStr = tvDate.getText().toString();
                    popViewDate.setDate(DateUtils.getScoreDate(dateStr));
                    popViewDate.showPopView();
                    break;
                }
                case R.id.img_previous:
                    try {
                        String dateStr = tvDate.getText().toString();
                        // The year is the text before 年 and the month is the text between 年 and 月;
                        // if either marker is missing, indexOf returns -1, the substring or parse
                        // throws, and the catch shows the toast.
                        int year = Integer.parseInt(dateStr.substring(0,dateStr.indexOf("年")));
                        int month = Integer.parseInt(dateStr.substring(dateStr.indexOf("年")+1,dateStr.indexOf("月")));
                        // Stepping back from month 1 wraps to month 12 of the previous year; from
                        // month 7 it becomes month 6 of the same year.
                        if(month == 1){
                            year = year - 1;
                            month = 12;
                        }else{
                            month = month - 1;
                        }
                        refresh(year,month);
                    }catch (Exception e){
                        showToast("时间格式出错");
                    }
                    break;
                case R.id.img_next:
                    try {
                        String dateStr = tvDate.getText().toString();
                        // When the label already shows the current month, nothing happens, so
                        // later months are never requested.
                        if(nowDateStr.equals(dateStr)){
                            return;
                        }
                        int year = Integer.parseInt(dateStr.substring(0,dateStr.indexOf("年")));
                        int month = Integer.parseInt(dateStr.substring(dateStr.indexOf("年")+1,dateStr.indexOf("月")));
                        // Month 12 wraps to month 1 of the next year; any other month just gains
                        // one.
                        if(month == 12){
                            year = year + 1;
                            month = 1;
                        }else{
                            month = month + 1;
                        }
                        refresh(year,month);
                    }catch (Exception e){
                        showToast("时间格式出错");
                    }
                    break;
            }
        }
    }
    /**
     * Resetting to page 1 makes the list response replace the adapter data instead of appending;
     * the rank card and the list are requested separately with the same request object.
     */
    private void refresh(int year , int month){
        tvDate.setText(year + "年" + month + "月");
        showLoadingDialog("");
        pageRequest.setYear(year);
        pageRequest.setMonth(month);
        pageRequest.setPageIndex(1);
        mPresenter.getMyScoreRankInfo(pageRequest);
        mPresenter.getScoreRankList(pageRequest);
    }




    @Override
    public void getMyScoreRankInfo(DataResult<UserRank> result) {
        // Rank 0 shows the 未上榜 (not ranked) text and hides the medal. Ranks 1 to 3 show a medal
        // image above small white text on a matching background. Any other rank, say 5, shows No.5
        // in larger black text on white. A failed result shows the server message.
        if (result.isSuccess() && result.getData() != null) {
            switch (result.getData().getRankIndex()){
                case 0:
                    imgNumber.setVisibility(View.GONE);
                    tvNumber.setTextSize(17);
                    tvNumber.setTextColor(ContextCompat.getColor(this,R.color.black));
                    tvNumber.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
                    tvNumber.setText("未上榜");
                    break;
                case 1:
                    imgNumber.setImageDrawable(getDrawable(R.mipmap.ic_num_one_top));
                    imgNumber.setVisibility(View.VISIBLE);
                    tvNumber.setTextSize(11);
                    tvNumber.setTextColor(ContextCompat.getColor(this,R.color.white));
                    tvNumber.setBackground(getDrawable(R.mipmap.ic_num_one_bg));
                    tvNumber.setText("No." + result.getData().getRankIndex());
                    break;
                case 2:
                    imgNumber.setImageDrawable(getDrawable(R.mipmap.ic_num_two_top));
                    imgNumber.setVisibility(View.VISIBLE);
                    tvNumber.setTextSize(11);
                    tvNumber.setTextColor(ContextCompat.getColor(this,R.color.white));
                    tvNumber.setBackground(getDrawable(R.mipmap.ic_num_two_bg));
                    tvNumber.setText("No." + result.getData().getRankIndex());
                    break;
                case 3:
                    imgNumber.setImageDrawable(getDrawable(R.mipmap.ic_num_three_top));
                    imgNumber.setVisibility(View.VISIBLE);
                    tvNumber.setTextSize(11);
                    tvNumber.setTextColor(ContextCompat.getColor(this,R.color.white));
                    tvNumber.setBackground(getDrawable(R.mipmap.ic_num_three_bg));
                    tvNumber.setText("No." + result.getData().getRankIndex());
                    break;
                 default:
                    imgNumber.setVisibility(View.GONE);
                    tvNumber.setTextSize(17);
                    tvNumber.setTextColor(ContextCompat.getColor(this,R.color.black));
                    tvNumber.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
                    tvNumber.setText("No." + result.getData().getRankIndex());
                    break;
            }
            tvName.setText(result.getData().getUserName());
            // Appending "" turns the score into a string, so setText receives text whatever the
            // score's type.
            tvValue.setText(result.getData().getTotalScore() + "");
            ImageLoaderUtil.LoadImageDefault(this, result.getData().getAppHeadImgUrl(), imgAvatar, R.mipmap.ic_default_avatar);
        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * Liking is not offered on this screen; the contract still requires these callbacks.
     */
    @Override
    public void scoreRankLike(DataResult<String> result) {

    }

    @Override
    public void scoreRankCancelLike(DataResult<String> result) {

    }

    @Override
    public void getScoreRankList(DataResult<List<UserRank>> result) {
        // Stops the refresh spinner for both refresh and load-more responses.
        swipeRank.setRefreshing(false);
        if (result.isSuccess()) {
            // Page 1 replaces the rows and disables load-more when they do not fill the screen;
            // later pages are appended and the loading footer is closed.
            if (pageRequest.getPageIndex() == 1) {
                integralRankAdapter.setNewData(result.getData());
                integralRankAdapter.disableLoadMoreIfNotFullPage();
            } else {
                integralRankAdapter.addData(result.getData());
                integralRankAdapter.loadMoreComplete();
            }
            // An empty or null page means there is no more data, so load-more ends; on page 1 this
            // also marks an empty ranking as finished.
            if(result.getData() == null || result.getData().size() == 0 ){
                integralRankAdapter.loadMoreEnd();
            }
        } else {
            // Undoes the load-more increment so the next scroll asks for the same page again; for
            // example, an index moved from 2 to 3 goes back to 2, and the next scroll requests 3
            // again. Page 1 is never lowered.
            if (pageRequest.getPageIndex() > 1) {
                pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            }
            integralRankAdapter.loadMoreFail();
        }
    }

    @Override
    public void errorMessage(HttpException e) {
        // After a network error the index is rolled back only while a load-more is running, for
        // example from 3 to 2, so the failed page is requested again.
        super.errorMessage(e);
        swipeRank.setRefreshing(false);
        if (integralRankAdapter.isLoading()) {
            pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            integralRankAdapter.loadMoreFail();
        }
    }
}
