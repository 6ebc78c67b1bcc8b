/*
 * Shows one user's profile page. bindView reads the user id from the intent and builds a list
 * whose header holds the profile, and initData sends that id with both requests. The presenter
 * answers through getPersonalInfo, which fills the header, and getPersonalStatus, which fills or
 * extends the post list. pageRequest is shared by refresh, load more and the answers, and
 * mLoadingMore records whether the page index was raised for a load more, so a failed answer knows
 * whether to step it back. errorMessage also receives the like request's failures.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.contact.UserContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.presenter.UserPresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.adapter.CircleAdapter;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.GlideSimpleLoader;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.widget.TitleBar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个人主页 of the user in the "user_id" extra: avatar, name, level and totals at the top, then the
 * user's posts page by page. A post opens PostDetailActivity; its like button likes it here.
 */
public class UserActivity extends BaseActivity<UserContact.Presenter> implements UserContact.View, ImageWatcherHelper.Provider {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Passed to CircleAdapter and returned by iwHelper(), so the adapter and onKeyDown work with
     * the same picture viewer.
     */
    private ImageWatcherHelper iwHelper;
    private CircleAdapter mAdapter;
    private ImageView imgAvatar;
    private ImageView imgLevel;
    private TextView tvName;
    private TextView tvTeamCount;
    private TextView tvActivityCount;
    private TextView tvActivityHour;
    private int userId;
    /**
     * Row of the last like tap; the like answer reads the post at this index again when it
     * arrives.
     */
    private int mPosition;
    /**
     * True only between a load-more request and its answer or error.
     */
    private boolean mLoadingMore;
    /**
     * Shared request state: refresh resets its page index to 1, load more raises it by one, and a
     * failed load more lowers it again.
     */
    private PageRequest pageRequest = new PageRequest(1, 10);

    @Override
    public UserPresenter initPresenter() {
        return new UserPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_user;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // 0 when the extra is missing; that value is still sent as the user id.
        userId = getIntent().getIntExtra("user_id", 0);
        titleBar.setTitle("个人主页");
        titleBar.setBottomLineShow(true);
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());

        // The header is inflated without a parent and its views are found by hand, because the
        // bound fields cover only the activity's own layout.
        View headView = View.inflate(this, R.layout.headview_user, null);
        imgAvatar = headView.findViewById(R.id.img_avatar);
        imgLevel = headView.findViewById(R.id.img_level);
        tvName = headView.findViewById(R.id.tv_name);
        tvTeamCount = headView.findViewById(R.id.tv_team_count);
        tvActivityCount = headView.findViewById(R.id.tv_activity_count);
        tvActivityHour = headView.findViewById(R.id.tv_activity_hour);

        swipe.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_theme_color));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CircleAdapter(iwHelper, R.layout.item_circel2);
        mAdapter.bindToRecyclerView(recycler);
        mAdapter.addHeaderView(headView);
        recycler.setAdapter(mAdapter);

        // Refresh reloads both the header and the first page. mLoadingMore is cleared so that a
        // failed refresh does not lower the page index below 1.
        swipe.setOnRefreshListener(() -> {
            mLoadingMore = false;
            pageRequest.setPageIndex(1);
            mPresenter.getPersonalInfo(pageRequest);
            mPresenter.getPersonalStatus(pageRequest);
        });
        // Load more asks only for posts. The index goes up first, e.g. from 2 to 3, and is lowered
        // back to 2 if the request fails.
        mAdapter.setOnLoadMoreListener(() -> {
            pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
            mLoadingMore = true;
            mPresenter.getPersonalStatus(pageRequest);
        }, recycler);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent = new Intent(this, PostDetailActivity.class);
            intent.putExtra("momentId", mAdapter.getItem(position).getMomentId());
            intent.putExtra("item", mAdapter.getItem(position));
            startActivity(intent);
        });
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // A tap on like while the moment_like setting is off does nothing here and shows no
            // message.
            if (view1.getId() == R.id.tv_like && DataManager.getInstance().getBooleanPre("moment_like", false)) {
                mPosition = position;
                zanPost();
            }
        });
    }

    @Override
    public void initData() {
        // The user id must be on the request before the first call, and both requests share the
        // same object; this relies on bindView having read userId first.
        pageRequest.setUserId(userId);
        showLoadingDialog("");
        mPresenter.getPersonalInfo(pageRequest);
        mPresenter.getPersonalStatus(pageRequest);
    }

    @Override
    public void getPersonalInfo(DataResult<User> result) {
        // On failure or empty data the header keeps what it showed before, and only a toast
        // appears.
        if (result.isSuccess() && result.getData() != null) {
            User user = result.getData();
            ImageLoaderUtil.LoadImageDefault(this, user.getAppHeadImgUrl(), imgAvatar, R.mipmap.ic_default_avatar);
            ImageLoaderUtil.LoadImage(this, user.getLevelIconUrl(), imgLevel);
            tvName.setText(user.getUserName());
            tvTeamCount.setText(user.getTeamCount());
            tvActivityCount.setText(user.getActivityConnt());
            tvActivityHour.setText(user.getActivityHour());
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void getPersonalStatus(DataResult<ListResponse<CirclePost>> result) {
        swipe.setRefreshing(false);
        // The flag is read and cleared before branching, so each answer ends its load more once,
        // whatever the outcome.
        boolean loadingMore = mLoadingMore;
        mLoadingMore = false;
        if (result.isSuccess() && result.getData() != null) {
            // Page 1 replaces the list, a later page with posts is appended, and a later page with
            // none ends load more.
            if (pageRequest.getPageIndex() == 1) {
                mAdapter.setNewData(result.getData().getItems());
                mAdapter.disableLoadMoreIfNotFullPage();
            } else if (result.getData().getItems() != null && result.getData().getItems().size() > 0) {
                mAdapter.addData(result.getData().getItems());
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            // Only a load more lowers the index: a failed page 3 goes back to 2, so the next load
            // more asks for 3 again. A failed page 1 stays at 1.
            if (loadingMore) {
                pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            }
            showToast(result.getMessage());
            mAdapter.loadMoreFail();
        }
    }

    /**
     * The server answers with the new like state: true adds one like, false takes one away.
     */
    private void zanPost() {
        // The post's id and its author's id are sent as a JSON body.
        JSONObject params = new JSONObject();
        params.put("momentId", mAdapter.getItem(mPosition).getMomentId());
        params.put("toUserId", mAdapter.getItem(mPosition).getUserId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        RetrofitApi.getInstance().zanPost(body).compose(RxSchedulers.applySchedulers())
                .compose(bindToLife()).subscribe(new BaseObserver<DataResult<Boolean>>() {
            @Override
            public void onSuccess(DataResult<Boolean> response) {
                if (response.isSuccess()) {
                    CirclePost item = mAdapter.getItem(mPosition);
                    item.setPraise(response.getData());
                    // For example, 5 likes become 6 when the answer is true and 4 when it is
                    // false.
                    item.setLikeNum(response.getData() ? item.getLikeNum() + 1 : item.getLikeNum() - 1);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onFail(Throwable e) {
                // Network failures of the like call go through the same errorMessage as the list
                // requests.
                errorMessage(ExceptionHelper.handleException(e));
            }
        });
    }

    @Override
    public void errorMessage(HttpException e) {
        super.errorMessage(e);
        swipe.setRefreshing(false);
        // A failure while a load more is open undoes its page step and marks the load more as
        // failed.
        if (mLoadingMore) {
            mLoadingMore = false;
            pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public ImageWatcherHelper iwHelper() {
        return iwHelper;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open picture.
        if (keyCode == KeyEvent.KEYCODE_BACK && iwHelper.handleBackPressed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
