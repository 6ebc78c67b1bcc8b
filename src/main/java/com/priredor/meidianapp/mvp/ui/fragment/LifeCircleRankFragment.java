/*
 * Shows a score ranking. The signed-in user's own rank is loaded first, then pages of the ranking
 * list. Ranks 1 to 3 of the first page go into a header view and the remaining rows go into a
 * paged adapter with pull-to-refresh and load-more. Like and unlike requests can come from a list
 * row or from the header, and both go through the presenter. The shared fields index and headFlag
 * record which one fired, so the response callback changes only a list row. The call order is
 * fixed: bindView sets up pageRequest and the listeners, then initData asks for the user's own
 * rank, and only a successful answer to that starts the first list load.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.priredor.meidianapp.utils.ToastUtils;
import com.priredor.meidianapp.widget.CircleImageView;
import com.priredor.meidianapp.widget.SpacingDecoration;
import com.priredor.meidianapp.utils.HttpException;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LifeCircleRankFragment extends BaseFragment<UserRankContact.Presenter> implements UserRankContact.View, CustomAdapt {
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
    CircleRankHeadView circleRankHeadView;
    User user;
    /**
     * The list row that was clicked last; its user ID is the target of the like or unlike request.
     */
    private UserRank userRank;
    List<UserRank> userRanks = new ArrayList<>();
    /**
     * Holds the rows of the current first page whose rankIndex is 1, 2 or 3; it is cleared on
     * every non-empty list response.
     */
    ArrayList<UserRank> userRankHead = new ArrayList<>();
    /**
     * Shared by the first load, refresh and load-more; bindView sets it to page 1, page size 10,
     * rankType 1, and only pageIndex changes afterwards.
     */
    PageRequest pageRequest = new PageRequest();
    /**
     * A single JSON object reused for every request body, so each builder clears it before putting
     * its keys in.
     */
    JSONObject result = new JSONObject();
    RequestBody body;
    /**
     * Adapter position of the last clicked row; it stays -1 until the first row click, and while
     * it is -1 the like callbacks change no row.
     */
    private int index = -1;
    /**
     * Time of the last accepted row click, used for the 500 ms click limit.
     */
    private long clickTime=0L;
    /**
     * True when the last like request came from the header view; the like callbacks then leave the
     * adapter rows alone.
     */
    private boolean headFlag=false;
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Reads the cached user info that LoginFragment saves under the same key; initData reads
        // its neighborhood ID.
        user = JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class);
        pageRequest.setPageIndex(1);
        pageRequest.setPageSize(10);
        pageRequest.setRankType(1);
        initRecyclerView();
    }

    private void initRecyclerView() {
        swipe_rank.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext());
        circleRankHeadView = new CircleRankHeadView(getActivity());
        rank_recyclerView.setLayoutManager(layoutManager);
        rank_recyclerView.addItemDecoration(new SpacingDecoration(0, DensityUtil.dip2px(getActivity(), 2), false));
        integralRankAdapter = new IntegralRankAdapter();
        // The header view is added as an adapter header, so it scrolls with the list and survives
        // setNewData.
        integralRankAdapter.addHeaderView(circleRankHeadView.getContentView());
        integralRankAdapter.setOnItemClickListener((adapter, view, position) -> {
            KLog.d("test","onItemChildClick");
            // A click within 500 ms of the last accepted one only shows a toast. For example,
            // clicks at 1000 ms and 1300 ms give one request, while a click at 1500 ms is accepted
            // again.
            if (System.currentTimeMillis()-clickTime>=500){
                clickTime=System.currentTimeMillis();
        // Clears headFlag and records the position, so the response callback updates this row.
        headFlag=false;
        index = position;
        result.clear();
        userRank = integralRankAdapter.getItem(position);
        try {
            result.put("toUserId", userRank.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        body = RequestBody.create(MediaType.parse("application/json"), result.toString());
        // An ifIlike value of 0 means not liked yet, so a like is sent; any other value sends an
        // unlike.
        if (userRank.getIfIlike() == 0) {
            mPresenter.scoreRankLike(body);
        } else {
            mPresenter.scoreRankCancelLike(body);
        }
            }else {
                ToastUtils.showToast(getActivity(),"点击太快了");
            }
        });
        rank_recyclerView.setAdapter(integralRankAdapter);

        swipe_rank.setOnRefreshListener(() -> {
            // Going back to page 1 makes the response replace the list and pick the header rows
            // again.
            pageRequest.setPageIndex(1);
            mPresenter.getScoreRankList(pageRequest);
        });
        integralRankAdapter.setOnLoadMoreListener(() -> {
            // The page number goes up before the request; the failure paths step it back down so
            // the same page is asked for again.
            pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
            mPresenter.getScoreRankList(pageRequest);
        }, rank_recyclerView);

        circleRankHeadView.setOnListener((userId, ilike) -> {
            // A like from the header only sets headFlag and leaves index alone, so no list row's
            // count changes for it.
            headFlag=true;
            result.clear();
            result.put("toUserId",userId);
            body = RequestBody.create(MediaType.parse("application/json"), result.toString());
            if (ilike==0){
                mPresenter.scoreRankLike(body);
            }else {
                mPresenter.scoreRankCancelLike(body);
            }
            KLog.d("test",userId+"____"+ilike);
        });

    }

    @Override
    public void initData() {
        // Nothing is loaded when the neighborhood ID is 0; the ranking list is only requested from
        // the success callback of the own-rank call.
        if (user.getNeighborhoodId() != 0) {
            result.clear();
            try {
                result.put("rankType", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            body = RequestBody.create(MediaType.parse("application/json"), result.toString());
            mPresenter.getMyScoreRankInfo(pageRequest);
        }
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_circlerank;
    }

    @Override
    public void dismissLoadingDialog() {
        // The base class calls this to hide loading; here it stops the refresh spinner.
        swipe_rank.setRefreshing(false);
    }

    @Override
    public UserRankPresenter initPresenter() {
        return new UserRankPresenter();
    }

    @Override
    public void getMyScoreRankInfo(DataResult<UserRank> result) {
        // On success the personal row and header title are filled in, then the list is asked for
        // with the current pageRequest, which is page 1 on the first load.
        if (result.isSuccess() && result.getData() != null) {
            setUserRank(result.getData());
            circleRankHeadView.setTitle(result.getData().getAreaName());
            mPresenter.getScoreRankList(pageRequest);
        }
    }

    @Override
    public void getScoreRankList(DataResult<List<UserRank>> result) {
        // Stops the refresh spinner on every response, even an empty or failed one.
        swipe_rank.setRefreshing(false);
        if (result.isSuccess() && result.getData() != null) {
            if (result.getData().size() > 0) {
                userRankHead.clear();
                // userRanks and result.getData() are the same list, so the removals below also
                // shorten the data passed to setNewData.
                userRanks = result.getData();
                // Only the first page is split. A page 1 with ranks 1 to 10 sends 1, 2 and 3 to
                // the header and 4 to 10 to the list, while later pages are appended without
                // filtering.
                if (pageRequest.getPageIndex() == 1) {
                    // the top three go into the header view, the rest into the list
                    for (int i=0;i<userRanks.size();i++){
                        if (userRanks.get(i).getRankIndex()==1||
                                userRanks.get(i).getRankIndex()==2||
                                userRanks.get(i).getRankIndex()==3){
                            userRankHead.add(userRanks.get(i));
                        }
                    }
                    for (int i=0;i<userRankHead.size();i++){
                        // Removes each header entry by object, leaving only rows outside the top
                        // three.
                        result.getData().remove(userRankHead.get(i));
                    }
                    circleRankHeadView.setHeadRankData(userRankHead);
                    integralRankAdapter.setNewData(result.getData());
                    // A first page too short to fill the screen does not start load-more.
                    integralRankAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    integralRankAdapter.addData(result.getData());
                    integralRankAdapter.loadMoreComplete();
                }
            } else {
                // An empty page means there is no more data, so load-more is ended.
                integralRankAdapter.loadMoreEnd();
            }
        } else {
            ToastUtils.showToast(getActivity(), result.getMessage());
            // On failure the page goes back one step, so a later load-more asks for the same page
            // again; page 1 is never lowered.
            if (pageRequest.getPageIndex() > 1) {
                pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            }
            integralRankAdapter.loadMoreFail();
        }
        KLog.d("test",result.toString());
    }

    @Override
    public void scoreRankLike(DataResult<String> result) {
        if (result.isSuccess()) {
            // A row changes only when a list click fired this request. For example, a like count
            // of 5 becomes 6 and ifIlike becomes 1.
            if (index!=-1&&!headFlag) {
                integralRankAdapter.getItem(index).setIfIlike(1);
                integralRankAdapter.getItem(index).setLikeNum(integralRankAdapter.getItem(index).getLikeNum() + 1);
                integralRankAdapter.notifyDataSetChanged();
            }
            ToastUtils.showToast(getActivity(), "点赞成功");
        } else {
            ToastUtils.showToast(getActivity(), result.getMessage());
        }
    }

    @Override
    public void scoreRankCancelLike(DataResult<String> result) {
        if (result.isSuccess()) {
            if (index!=-1&&!headFlag) {
                // Reverses the like: a count of 6 becomes 5 and ifIlike goes back to 0.
                integralRankAdapter.getItem(index).setIfIlike(0);
                integralRankAdapter.getItem(index).setLikeNum(integralRankAdapter.getItem(index).getLikeNum() - 1);
                integralRankAdapter.notifyDataSetChanged();
            }
            ToastUtils.showToast(getActivity(), "取消点赞");
        } else {
            ToastUtils.showToast(getActivity(), result.getMessage());
        }
    }

    private void setUserRank(UserRank userRank) {
        KLog.d("test","rank="+userRank.toString());
        String indexText;
        // A rankIndex of 0 shows a not-ranked label. Ranks 1 to 9 get a leading zero, so 7 shows
        // as "07", while 12 stays "12".
        if (userRank.getRankIndex() == 0) {
            indexText = "未上榜";
        } else {
            indexText = userRank.getRankIndex() >= 10 ? userRank.getRankIndex() + "" : "0" + userRank.getRankIndex();
        }
        circle_number.setText(indexText);
        circle_name.setText(userRank.getUserName());
        circle_value.setText(userRank.getTotalScore()+"");
        // Falls back to the default avatar image for the user's picture.
        ImageLoaderUtil.LoadImageDefault(getActivity(),userRank.getAppHeadImgUrl(),circle_img,R.mipmap.ic_default_avatar);

    }

    @Override
    public float getSizeInDp() {
        return 376f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public void errorMessage(HttpException e) {
        super.errorMessage(e);
        // A network error during load-more goes back a page and marks it failed, so it can be retried.
        if (integralRankAdapter.isLoading()) {
            pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            integralRankAdapter.loadMoreFail();
        }
    }
}
