/*
 * Shows a user's score exchanges grouped by month in an expandable list. On bind it asks the
 * presenter for the months that have records, and getSEMonthList hands them to the adapter
 * together with twelve empty per-month lists. Clicking a group empties that group's slot, records
 * its position in index and requests that month's records. getScoreExchangeList stores the answer
 * in the slot only if it still matches the clicked group, and only one group stays expanded at a
 * time.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ScoreExchangeBean;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.bean.UserIntegralTime;
import com.priredor.meidianapp.mvp.contact.UserUseScoreContact;
import com.priredor.meidianapp.mvp.presenter.UserUseScorePresenter;
import com.priredor.meidianapp.mvp.request.UserScoreRequest;
import com.priredor.meidianapp.mvp.ui.adapter.UserUseIntegralAdapter;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class UserUseIntegralFragment extends BaseFragment<UserUseScoreContact.Presenter> implements UserUseScoreContact.View {
    /**
     * Holds the child rows per group, indexed by group position, and is shared with the adapter
     * through setListList.
     */
    List<List<ScoreExchangeBean>> userScoresList = new ArrayList<>();
    List<UserIntegralTime> userIntegralTimes;
    UserUseIntegralAdapter userUseIntegralAdapter;
    @BindView(R.id.user_integral_ExpandableListView)
    ExpandableListView user_integral_ExpandableListView;
    /**
     * Group position of the last click; getScoreExchangeList writes its result into this slot
     * when the result is for that group's month.
     */
    int index = -1;
    private boolean isCache = true;
    User user;

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The stored user supplies the id for each per-month request; the field stays null when no
        // user_info entry exists.
        if (!TextUtils.isEmpty(DataManager.getInstance().getPrefEntry("user_info"))) {
            user = JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class);
        }
        /* 去掉默认指示器 */
        user_integral_ExpandableListView.setGroupIndicator(null);
        userUseIntegralAdapter = new UserUseIntegralAdapter();

        user_integral_ExpandableListView.setAdapter(userUseIntegralAdapter);
        /* 展开一个分组时收起其他分组 */
        user_integral_ExpandableListView.setOnGroupExpandListener(groupPosition -> {
            // For example, with five groups, expanding group 2 collapses groups 0, 1, 3 and 4.
            int count = user_integral_ExpandableListView.getExpandableListAdapter().getGroupCount();
            for (int i = 0; i < count; i++) {
                if (groupPosition != i)// 关闭其他分组  
                {
                    user_integral_ExpandableListView.collapseGroup(i);
                }
            }
        });

        user_integral_ExpandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            index = groupPosition;
            if (userScoresList.size() > index) {
                userUseIntegralAdapter.setUserIntegralTimes(userIntegralTimes);
                // Clears the slot before the request, so the group shows no rows from an earlier
                // answer while the new one loads.
                userScoresList.set(index, new ArrayList<>());
                userUseIntegralAdapter.setListList(userScoresList);
                userUseIntegralAdapter.notifyDataSetChanged();
            }
            UserIntegralTime userIntegralTime = userIntegralTimes.get(groupPosition);
            UserScoreRequest userScoreRequest = new UserScoreRequest(userIntegralTime.getYear(), userIntegralTime.getMonth(), user.getUserId());
            isCache = userIntegralTime.getYear() == Integer.parseInt(DateUtils.formatYear(System.currentTimeMillis()));
            isCache = userIntegralTime.getMonth() == Integer.parseInt(DateUtils.formatMonth(System.currentTimeMillis()));
            mPresenter.getScoreExchangeList(userScoreRequest, isCache);
            // Returning false lets the list run its own expand or collapse for the group.
            return false;
        });

        mPresenter.getSEMonthList();
        // Creates twelve slots so that set(index, ...) has an entry to replace; a group past the
        // twelfth fails the size check and never gets rows.
        for (int i = 0; i < 12; i++) {
            List<ScoreExchangeBean> temp = new ArrayList<>();
            userScoresList.add(temp);
        }

    }

    @Override
    public UserUseScorePresenter initPresenter() {
        return new UserUseScorePresenter();
    }

    @Override
    public void getSEMonthList(DataResult<List<UserIntegralTime>> dataResult) {
        // A failed answer, or one with no data, leaves the adapter unchanged.
        if (dataResult.isSuccess()) {
            if (dataResult.getData() != null) {
                // The click listener reads this list by group position to build each month's
                // request.
                userIntegralTimes = dataResult.getData();
                userUseIntegralAdapter.setUserIntegralTimes(userIntegralTimes);
                userUseIntegralAdapter.setListList(userScoresList);
                userUseIntegralAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getScoreExchangeList(UserScoreRequest request, DataResult<List<ScoreExchangeBean>> dataResult) {
        if (dataResult.isSuccess()) {
            // The size check keeps set inside the twelve prefilled slots. A late answer for a group
            // clicked earlier doesn't fill the group clicked since.
            if (dataResult.getData() != null && userScoresList.size() > index
                    && userIntegralTimes.get(index).getYear() == request.getYear() && userIntegralTimes.get(index).getMonth() == request.getMonth()) {
                userUseIntegralAdapter.setUserIntegralTimes(userIntegralTimes);
                userScoresList.set(index, dataResult.getData());
                userUseIntegralAdapter.setListList(userScoresList);
                userUseIntegralAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_user_integral;
    }


}
