/*
 * Shows a points ranking screen: the user's own rank in a fixed card, the top three in a head
 * view, and everyone else in a paged list where each entry can be liked or unliked. bindView
 * builds one PageRequest and wires the listeners, and initData must run after it because it sends
 * that request. The own-rank callback fills the card and only then asks for the ranking list, so
 * the list never loads if that first call fails. Likes from the list and from the head view share
 * one request body and the fields headFlag and index, which tell the like callbacks whether a list
 * item needs updating.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.bean.UserRank;
import com.priredor.meidianapp.mvp.contact.UserRankContact;
import com.priredor.meidianapp.mvp.presenter.UserRankPresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.adapter.IntegralRankAdapter;
import com.priredor.meidianapp.mvp.ui.view.CircleRankHeadView;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.utils.MyLinearLayoutManager;
import com.priredor.meidianapp.widget.CircleImageView;
import com.priredor.meidianapp.widget.SpacingDecoration;
import com.priredor.meidianapp.utils.HttpException;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WorkCircleRankFragment extends BaseFragment<UserRankContact.Presenter> implements UserRankContact.View {
    @BindView(R.id.rank_recyclerView)
    RecyclerView rank_recyclerView;
    @BindView(R.id.swipe_rank)
    SwipeRefreshLayout swipe_rank;
    @BindView(R.id.circle_number)
    TextView circle_number;
    @BindView(R.id.circle_name)
    TextView circle_name;
    @BindView(R.id.circle_img)
    CircleImageView circle_img;
    @BindView(R.id.circle_value)
    TextView circle_value;

    IntegralRankAdapter integralRankAdapter;
    PageRequest pageRequest;
    CircleRankHeadView circleRankHeadView;
    User user;
    RequestBody body;
    /**
     * Holds the most recent page returned by the presenter; it is the same list object the adapter
     * receives, so removals from it also change the adapter's data.
     */
    List<UserRank> userRanks = new ArrayList<>();
    /**
     * Reused buffer for the entries ranked 1 to 3 on the first page; it is cleared on every
     * non-empty page.
     */
    ArrayList<UserRank> userRankHead = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.fragment_circlerank;
    }

    @Override
    public void initData() {
        mPresenter.getMyScoreRankInfo(pageRequest);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        user = JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class);
        pageRequest = new PageRequest();
        // Page numbering starts at 1. This one request object is changed by refresh and load-more
        // and reused for every list call.
        pageRequest.setPageIndex(1);
        pageRequest.setPageSize(10);
        pageRequest.setRankType(2);
        initRecyclerView();

    }

    private void initRecyclerView() {
        swipe_rank.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getContext());
        // The head view must exist before the adapter so its content view can be added as the list
        // header below.
        circleRankHeadView = new CircleRankHeadView(getActivity());
        rank_recyclerView.setLayoutManager(linearLayoutManager);
        rank_recyclerView.addItemDecoration(new SpacingDecoration(0, DensityUtil.dip2px(getActivity(), 2), false));
        integralRankAdapter = new IntegralRankAdapter();
        integralRankAdapter.bindToRecyclerView(rank_recyclerView);
        integralRankAdapter.addHeaderView(circleRankHeadView.getContentView());

        rank_recyclerView.setAdapter(integralRankAdapter);
        // like or cancel the like of a list item
        integralRankAdapter.setOnItemClickListener((adapter, view, position) -> {
            // headFlag false marks the request as coming from the list, and index records the
            // clicked position so the like callbacks can update that item.
            headFlag = false;
            index = position;
            // The shared JSON body is cleared so only the current toUserId is sent.
            result.clear();
            userRank = integralRankAdapter.getItem(position);
            try {
                result.put("toUserId", Integer.valueOf(userRank.getUserId()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            body = RequestBody.create(MediaType.parse("application/json"), result.toString());
            // A value of 0 means the user has not liked this entry yet, so the click sends a like;
            // any other value sends a cancel.
            if (userRank.getIfIlike() == 0) {
                mPresenter.scoreRankLike(body);
            } else {
                mPresenter.scoreRankCancelLike(body);
            }
        });
        // pull to refresh reloads the first page
        swipe_rank.setOnRefreshListener(() -> {
            // The adapter is emptied first; the page-1 branch of getScoreRankList then fills it
            // again from the new data.
            integralRankAdapter.setNewData(new ArrayList<>());
            pageRequest.setPageIndex(1);
            mPresenter.getScoreRankList(pageRequest);
        });
        // load the next page
        integralRankAdapter.setOnLoadMoreListener(() -> {
            // The page index is raised before the request. If the request fails, getScoreRankList
            // or errorMessage lowers it again, so a failed page 3 leaves the index at 2 and the
            // next load-more asks for page 3 again.
            int index = pageRequest.getPageIndex() + 1;
            pageRequest.setPageIndex(index);
            mPresenter.getScoreRankList(pageRequest);
        }, rank_recyclerView);
        // like or cancel the like of a top-three entry in the head view
        circleRankHeadView.setOnListener((userId, state) -> {
            // With headFlag true, both like callbacks leave the list untouched, because index may
            // still point at an earlier list click.
            headFlag = true;
            result.clear();
            result.put("toUserId", Integer.valueOf(userId));
            body = RequestBody.create(MediaType.parse("application/json"), result.toString());
            if (state == 0) {
                mPresenter.scoreRankLike(body);
            } else {
                mPresenter.scoreRankCancelLike(body);
            }
        });
    }


    @Override
    public UserRankPresenter initPresenter() {
        return new UserRankPresenter();
    }

    @Override
    public void dismissLoadingDialog() {
        // Stopping the refresh spinner is the only loading indicator this screen hides here.
        swipe_rank.setRefreshing(false);
    }


    @Override
    public void getMyScoreRankInfo(DataResult<UserRank> result) {
        // On failure or missing data nothing is shown, and the ranking list request below is never
        // sent.
        if (!result.isSuccess() || result.getData() == null) {
            return;
        }
        setUserRank(result.getData());
        circleRankHeadView.setTitle(result.getData().getAreaName());
        mPresenter.getScoreRankList(pageRequest);
    }

    @Override
    public void getScoreRankList(DataResult<List<UserRank>> result) {
        swipe_rank.setRefreshing(false);
        if (result.isSuccess() && result.getData() != null) {
            if (result.getData().size() > 0) {
                userRanks = result.getData();
                userRankHead.clear();
                // Only the first page holds ranks 1 to 3. For example, a first page of 10 entries
                // with rank indexes 1 to 10 sends 3 entries to the head view and leaves 7 in the
                // list.
                if (pageRequest.getPageIndex() == 1) {
                    // the top three ranks are shown in the head view instead of the list
                    for (int i = 0; i < userRanks.size(); i++) {
                        int z = userRanks.get(i).getRankIndex();
                        if (z == 1 || z == 2 || z == 3) {
                            userRankHead.add(userRanks.get(i));
                        }
                    }
                    for (int z = 0; z < userRankHead.size(); z++) {
                        // Entries are removed by object, so exactly the instances copied into
                        // userRankHead leave the list.
                        result.getData().remove(userRankHead.get(z));
                    }
                    circleRankHeadView.setHeadRankData(userRankHead);
                    integralRankAdapter.setNewData(result.getData());
                    // If the first page does not fill the screen, load-more is turned off so it
                    // does not trigger at once.
                    integralRankAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    integralRankAdapter.addData(result.getData());
                    integralRankAdapter.loadMoreComplete();
                }
            } else {
                // An empty page, including an empty first page, ends paging without changing the
                // page index.
                integralRankAdapter.loadMoreEnd();
            }
        } else {
            // A failed response steps back one page, but never below 1, so a retry requests the
            // same page again.
            if (pageRequest.getPageIndex() > 1) {
                pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            }
            integralRankAdapter.loadMoreFail();
        }
    }

    private void setUserRank(UserRank data) {
        KLog.d("test", data.toString());
        String str;
        // Ranks below 10 are padded to two digits: rank 7 shows "07" and rank 12 shows "12".
        if (data.getRankIndex() >= 10) {

            str = data.getRankIndex() + "";
        } else {
            str = "0" + data.getRankIndex();
        }
        circle_number.setText(str);
        circle_name.setText(data.getUserName());
        circle_value.setText(data.getTotalScore() + "");
        ImageLoaderUtil.LoadImage(getActivity(), data.getAppHeadImgUrl(), circle_img);
    }


    /**
     * userRank is the last list entry clicked; index stays -1 until a list item is clicked.
     */
    private UserRank userRank;
    private int index = -1;
    private long clickTime = 0;
    private boolean headFlag = false;

    @Override
    public void scoreRankLike(DataResult<String> result) {
        if (result.isSuccess()) {
            if (index != -1) {
                if (!headFlag) {
                    integralRankAdapter.getItem(index).setIfIlike(1);
                    // The like count is changed locally by one, not reloaded, and the whole list
                    // is redrawn.
                    integralRankAdapter.getItem(index).setLikeNum(integralRankAdapter.getItem(index).getLikeNum() + 1);
                    integralRankAdapter.notifyDataSetChanged();
                }
            }
        } else {
            Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
        }
        KLog.d("test", result.toString());
    }

    @Override
    public void scoreRankCancelLike(DataResult<String> result) {
        if (result.isSuccess()) {
            if (index != -1) {
                if (!headFlag) {
                    integralRankAdapter.getItem(index).setIfIlike(0);
                    // Mirrors the like case: the flag goes back to 0 and the count goes down by
                    // one.
                    integralRankAdapter.getItem(index).setLikeNum(integralRankAdapter.getItem(index).getLikeNum() - 1);
                    integralRankAdapter.notifyDataSetChanged();
                }
            }
        } else {
            Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared request builder for like and cancel. Inside the callback methods, the parameter also
     * named result hides this field.
     */
    JSONObject result = new JSONObject();

    @Override
    public void errorMessage(HttpException e) {
        super.errorMessage(e);
        // A network error during load-more goes back a page and marks it failed, so it can be retried.
        if (integralRankAdapter.isLoading()) {
            // Only load-more sets the adapter's loading state, and it has already raised the
            // index, so this lowers it back to the page that last succeeded.
            pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            integralRankAdapter.loadMoreFail();
        }
    }
}
