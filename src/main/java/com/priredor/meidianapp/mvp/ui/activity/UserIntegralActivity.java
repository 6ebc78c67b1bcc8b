/*
 * Shows the signed-in user's point total and a month-by-month breakdown in an expandable list.
 * initData reads the stored user, prepares twelve empty child lists and asks the presenter for the
 * summary. GetUserScoreInfo then fills in the total and the month groups. Tapping a collapsed
 * month clears that month's rows and requests its entries, and getScoreList puts the reply into
 * the slot of the month tapped last, tracked by the field index.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.bean.UserIntegral;
import com.priredor.meidianapp.mvp.bean.UserIntegralTime;
import com.priredor.meidianapp.mvp.bean.UserScore;
import com.priredor.meidianapp.mvp.contact.UserIntegralContact;
import com.priredor.meidianapp.mvp.presenter.UserIntegralPresenter;
import com.priredor.meidianapp.mvp.request.UserScoreRequest;
import com.priredor.meidianapp.mvp.ui.adapter.UserIntegralAdapter;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class UserIntegralActivity extends BaseActivity<UserIntegralContact.Presenter> implements UserIntegralContact.View {

    String TAG = "UserIntegralActivity";
    @BindView(R.id.user_integral_total)
    TextView user_integral_total;
    @BindView(R.id.user_integral_title)
    RelativeLayout userIntegralTitle;
    @BindView(R.id.user_integral_ExpandableListView)
    ExpandableListView user_integral_ExpandableListView;

    /**
     * Null when no user_info entry is stored; month clicks then send no request.
     */
    User user;

    /**
     * Group data with one entry per month from the summary reply; it stays null until
     * GetUserScoreInfo succeeds.
     */
    List<UserIntegralTime> userIntegralTimes;
    /**
     * Child rows by group position; initData creates twelve empty slots, so groups at position
     * twelve or higher never receive rows.
     */
    List<List<UserScore>> userScoresList = new ArrayList<>();
    UserIntegralAdapter userIntegralAdapter;
    /**
     * Group position of the most recent tap on a collapsed month, or -1 before any tap.
     */
    int index = -1;

    private boolean isCache = true;

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_integral;
    }

    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // Copies the title's current layout params and pushes it down by the status bar height so
        // the title sits below the status bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(userIntegralTitle.getLayoutParams());
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        userIntegralTitle.setLayoutParams(layoutParams);

        // Removes the default expand arrow drawn beside each month.
        user_integral_ExpandableListView.setGroupIndicator(null);
        userIntegralAdapter = new UserIntegralAdapter();

        user_integral_ExpandableListView.setAdapter(userIntegralAdapter);
        // Keeps at most one month open: expanding a group collapses every other one, which fits
        // getScoreList tracking a single index.
        user_integral_ExpandableListView.setOnGroupExpandListener(groupPosition -> {
            for (int i = 0, count = user_integral_ExpandableListView.getExpandableListAdapter().getGroupCount(); i < count; i++) {
                if (groupPosition != i) {
                    user_integral_ExpandableListView.collapseGroup(i);
                }
            }
        });
        user_integral_ExpandableListView.setOnGroupClickListener((expandableListView, view, i, l) -> {
            // Tapping an open month just lets the list collapse it, without refetching.
            if (user_integral_ExpandableListView.isGroupExpanded(i)) {
                return false;
            }
            index = i;
            // Empties the month before reloading so old rows are not shown while the request runs;
            // positions past the twelve slots skip this step.
            if (userScoresList.size() > index){
                //清空该月数据
                userIntegralAdapter.setUserIntegralTimes(userIntegralTimes);
                List<UserScore> userScores = new ArrayList<>();
                userScoresList.set(index, userScores);
                userIntegralAdapter.setListList(userScoresList);
                userIntegralAdapter.notifyDataSetChanged();
            }
            UserIntegralTime userIntegralTime = userIntegralTimes.get(i);
            // Without a stored user no request is made, and the group still expands, empty.
            if (user == null) {
                return false;
            }
            UserScoreRequest userModel = new UserScoreRequest(userIntegralTime.getYear(),
                    userIntegralTime.getMonth(), user.getUserId());

            isCache = userIntegralTime.getYear() ==
                    Integer.parseInt(DateUtils.formatYear(System.currentTimeMillis()));
            isCache = userIntegralTime.getMonth() ==
                    Integer.parseInt(DateUtils.formatMonth(System.currentTimeMillis()));

            showLoadingDialog("");
            // The reply is handled by getScoreList, which checks its year and month against the
            // tapped group.
            mPresenter.getScoreList(userModel, isCache);
            // Returning false lets ExpandableListView apply its default expand behaviour.
            return false;
        });

    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(DataManager.getInstance().getPrefEntry("user_info")))
            user = JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class);
        // Pre-sizes the child lists so that code elsewhere can replace a month by position with
        // set, which would throw on an empty list.
        for (int i = 0; i < 12; i++) {
            List<UserScore> userScores = new ArrayList<>();
            userScoresList.add(userScores);
        }

        showLoadingDialog("");
        mPresenter.GetUserScoreInfo();
    }

    @Override
    public UserIntegralPresenter initPresenter() {
        return new UserIntegralPresenter();
    }

    @OnClick({R.id.leaderboard, R.id.back_user_integral})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_user_integral:
                finish();
                break;
            case R.id.leaderboard:
                startActivity(new Intent(UserIntegralActivity.this, IntegralRankActivity.class));
                break;
        }
    }

    @Override
    public void GetUserScoreInfo(DataResult<UserIntegral> userScoreInfo) {
        if (userScoreInfo.isSuccess() && userScoreInfo.getData() != null) {
            // Appending an empty string turns the total into text before it is passed to setText.
            user_integral_total.setText(userScoreInfo.getData().getTotalScore() + "");
            userIntegralTimes = userScoreInfo.getData().getMonthScoreList();
            userIntegralAdapter.setUserIntegralTimes(userIntegralTimes);
            // Hands over the empty child lists so each month appears with no rows until it is
            // tapped.
            userIntegralAdapter.setListList(userScoresList);
            userIntegralAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getScoreList(UserScoreRequest request, DataResult<List<UserScore>> list) {
        if (list.isSuccess() && list.getData() != null){
            // Guards against stale replies: if the user taps March and then April before March
            // returns, index points at April, the year and month differ, and March's rows are
            // dropped.
            if (userScoresList.size() > index
                    && userIntegralTimes.get(index).getYear() == request.getYear() && userIntegralTimes.get(index).getMonth() == request.getMonth()) {
                //获取数据成功
                userIntegralAdapter.setUserIntegralTimes(userIntegralTimes);
                userScoresList.set(index, list.getData());
                userIntegralAdapter.setListList(userScoresList);
                userIntegralAdapter.notifyDataSetChanged();
            }
        }
    }
}
