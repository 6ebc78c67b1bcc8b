/*
 * Shows a user's points month by month in an ExpandableListView: one group per month and one child
 * list of scores per group. bindView reads the stored user, asks the presenter for the month
 * summary, and keeps twelve empty child lists in userScoresList; GetUserScoreInfo then fills the
 * groups. Clicking a group empties its children, records the group in index and requests that
 * month's scores. getScoreList writes the scores into the same slot only if the response matches
 * the clicked group's month. Only one group stays expanded at a time.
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

public class UserIntegralFragment extends BaseFragment<UserIntegralContact.Presenter> implements UserIntegralContact.View {
    @BindView(R.id.user_integral_ExpandableListView)
    ExpandableListView user_integral_ExpandableListView;
    UserIntegralAdapter userIntegralAdapter;
    List<UserIntegralTime> userIntegralTimes;
    /**
     * Parsed from the "user_info" preference; stays null when that entry is empty, and clicks then
     * fetch nothing.
     */
    User user;
    String TAG = "UserIntegralFragment";
    /**
     * One score list per group, aligned by position with userIntegralTimes; the adapter reads both
     * lists together.
     */
    List<List<UserScore>> userScoresList = new ArrayList<>();

    /**
     * The group whose children a getScoreList response fills, when the response is for its month.
     * Each click overwrites it, so a late response for a group clicked earlier is dropped.
     */
    int index = -1;

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(DataManager.getInstance().getPrefEntry("user_info"))) {
            user = JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class);
        }
        user_integral_ExpandableListView.setGroupIndicator(null);
        userIntegralAdapter = new UserIntegralAdapter();

        user_integral_ExpandableListView.setAdapter(userIntegralAdapter);

        user_integral_ExpandableListView.setOnGroupExpandListener(groupPosition -> {
            //展开一个groupPosition时调用此方法，关掉其他
            int groupCount = user_integral_ExpandableListView.getExpandableListAdapter().getGroupCount();
            // With five groups and group 2 expanded, groups 0, 1, 3 and 4 are collapsed.
            for (int i = 0; i < groupCount; i++) {
                if (groupPosition != i) {
                    user_integral_ExpandableListView.collapseGroup(i);
                }
            }
        });
        user_integral_ExpandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            index = groupPosition;
            // Guarded by the slot count, so a group at position 12 or beyond gets no clearing
            // here.
            if (userScoresList.size() > index) {
                userIntegralAdapter.setUserIntegralTimes(userIntegralTimes);
                // Clearing the slot before the request hides the earlier scores until the new ones
                // arrive.
                userScoresList.set(index, new ArrayList<>());
                userIntegralAdapter.setListList(userScoresList);
                userIntegralAdapter.notifyDataSetChanged();
            }
            UserIntegralTime userIntegralTime = userIntegralTimes.get(groupPosition);
            if (user == null) {
                // Without a user, no request is made; returning false still lets the list expand
                // or collapse the group.
                return false;
            }
            UserScoreRequest request = new UserScoreRequest(userIntegralTime.getYear(), userIntegralTime.getMonth(), user.getUserId());
            // True only when the clicked group is the current year and month by the device clock.
            // A click on this month sets it true; a click on any earlier month sets it false.
            isCache = userIntegralTime.getYear() == Integer.parseInt(DateUtils.formatYear(System.currentTimeMillis()))
                    && userIntegralTime.getMonth() == Integer.parseInt(DateUtils.formatMonth(System.currentTimeMillis()));
            mPresenter.getScoreList(request, isCache);
            // Returning false lets the default expand and collapse handling run, which fires the
            // expand listener above.
            return false;
        });
        mPresenter.GetUserScoreInfo();

        // Twelve slots, one per month group; groups past the twelfth have no slot, and the size
        // guards skip them.
        for (int i = 0; i < 12; i++) {
            ArrayList<UserScore> arrayList = new ArrayList<>();
            userScoresList.add(arrayList);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public UserIntegralPresenter initPresenter() {
        return new UserIntegralPresenter();
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_user_integral;
    }

    @Override
    public void GetUserScoreInfo(DataResult<UserIntegral> rs) {
        if (rs.isSuccess() && rs.getData() != null) {
            userIntegralTimes = rs.getData().getMonthScoreList();
            userIntegralAdapter.setUserIntegralTimes(userIntegralTimes);
            userIntegralAdapter.setListList(userScoresList);
            userIntegralAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Sent with each getScoreList request; every group click overwrites it.
     */
    private boolean isCache = true;

    @Override
    public void getScoreList(UserScoreRequest request, DataResult<List<UserScore>> rs) {
        // A failed response leaves the slot empty, as the click handler set it.
        if (rs.isSuccess() && rs.getData() != null) {
            // Guards the same 12-slot bound as the click handler, and the clicked group's month.
            if (userScoresList.size() > index
                    && userIntegralTimes.get(index).getYear() == request.getYear() && userIntegralTimes.get(index).getMonth() == request.getMonth()) {
                userIntegralAdapter.setUserIntegralTimes(userIntegralTimes);
                userScoresList.set(index, rs.getData());
                userIntegralAdapter.setListList(userScoresList);
                userIntegralAdapter.notifyDataSetChanged();
            }
        }
    }
}
