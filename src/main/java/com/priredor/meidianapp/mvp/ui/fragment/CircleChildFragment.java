/*
 * Loads and shows one circle feed chosen by the type argument. initData builds the shared
 * pageRequest from the type, the selected team and the logged-in user id, and the presenter
 * answers through the success callbacks, which fill the list or update, hide or remove rows. Like
 * and menu actions store their row in mPosition before the request, so the answer can find the
 * post again. EventBus events keep the list in step with other screens: a released post reloads
 * page 1, and an edited or deleted post replaces or removes its row.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.CircleType;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.EventReflash;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.MommentMessage;
import com.priredor.meidianapp.mvp.contact.CircleContact;
import com.priredor.meidianapp.mvp.presenter.CirclePresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.activity.PostDetailActivity;
import com.priredor.meidianapp.mvp.ui.activity.ReportActivity;
import com.priredor.meidianapp.mvp.ui.adapter.CircleAdapter;
import com.priredor.meidianapp.mvp.ui.view.EmtyView;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.widget.CustomPopWindow;
import com.priredor.meidianapp.widget.SpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One page of the circle feed: the posts of my teams (TYPE_TEAM, narrowed to one team by
 * teamRefresh), of the whole country or of my city. Pull to refresh, load more, like, and an arrow
 * menu per post: shield its author, shield the post, report it, or delete it when it is mine.
 * 发表 opens ReleaseActivity.
 */
public class CircleChildFragment extends BaseFragment<CircleContact.Presenter> implements CircleContact.View {
    /**
     * Sent to the server as the request's type. bindView reads it back from the argument, and a
     * missing argument means TYPE_TEAM.
     */
    public static final int TYPE_TEAM = 1;
    public static final int TYPE_COUNTRY = 2;
    public static final int TYPE_CITY = 3;
    private static final String ARG_TYPE = "type";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private int mType;
    /**
     * 0 means all of my teams.
     */
    private int mTeamId;
    /**
     * Logged-in user's id from preferences, 0 if absent. It is used in the requests and decides
     * which menu items a post gets.
     */
    private int userId;
    /**
     * Null until initData runs; teamRefresh and the release event check for that before using it.
     */
    private PageRequest pageRequest;
    private CircleAdapter mAdapter;
    private EmtyView emtyView;
    private ImageWatcherHelper iwHelper;
    /**
     * Row the last like or menu action was for.
     */
    private int mPosition;

    public static CircleChildFragment newInstance(int type) {
        CircleChildFragment fragment = new CircleChildFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_circle_child;
    }

    @Override
    protected CirclePresenter initPresenter() {
        return new CirclePresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events can arrive for the whole
        // fragment lifetime, not only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Requires the fragment to be created through newInstance, which is what puts the type
        // argument in place.
        mType = getArguments().getInt(ARG_TYPE, TYPE_TEAM);
        userId = DataManager.getInstance().getIntegerPre("user_id", 0);
        swipe.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.app_theme_color));
        // one viewer over the home screen, so its back press closes the picture first
        iwHelper = ((ImageWatcherHelper.Provider) getActivity()).iwHelper();

        mAdapter = new CircleAdapter(iwHelper, R.layout.item_circel2);
        emtyView = new EmtyView(getContext());
        emtyView.setvEmptyTextImg("还没有动态o(╥﹏╥)o", "快去发表吧~", R.mipmap.ic_activity_empty);
        // The adapter shows this whenever the list holds no posts, for instance after an empty
        // first page.
        mAdapter.setEmptyView(emtyView.getContentView());
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.addItemDecoration(new SpacingDecoration(0, DensityUtil.dip2px(getContext(), 5), false));
        recyclerview.setAdapter(mAdapter);

        view.findViewById(R.id.tv_release).setOnClickListener(v -> JumpManager.jumnpToRelease(getContext()));
        // A refresh only resets the page index; the type, team and user on pageRequest stay as
        // they are.
        swipe.setOnRefreshListener(() -> {
            pageRequest.setPageIndex(1);
            mPresenter.getPostList(pageRequest);
        });
        // The index is raised before the request. getPostListSuccess or errorMessage lowers it
        // again on failure, e.g. 3 back to 2.
        mAdapter.setOnLoadMoreListener(() -> {
            pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
            mPresenter.getPostList(pageRequest);
        }, recyclerview);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent = new Intent(getContext(), PostDetailActivity.class);
            intent.putExtra("momentId", mAdapter.getItem(position).getMomentId());
            intent.putExtra("item", mAdapter.getItem(position));
            startActivity(intent);
        });
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Taps that follow each other too quickly are dropped, so one tap sends one like or
            // opens one menu.
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            switch (view1.getId()) {
                case R.id.tv_like:
                    // Likes follow the app setting, as on the post detail screen.
                    if (DataManager.getInstance().getBooleanPre("moment_like", false)) {
                        mPosition = position;
                        zanPost();
                    } else {
                        showToast("不可点赞");
                    }
                    break;
                // The arrow view itself is passed on, so the menu drops below it and its turn
                // animation runs on it.
                case R.id.img_arrow:
                    mPosition = position;
                    showMoreMenu(view1);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void initData() {
        // A new request each time initData runs starts again at page 1 with the current type, team
        // and user.
        pageRequest = new PageRequest(1, 10);
        pageRequest.setType(mType);
        pageRequest.setTeamId(mTeamId);
        pageRequest.setUserId(userId);
        mPresenter.getPostList(pageRequest);
    }

    /**
     * Shows only the posts of one of my teams, or of all of them for 0, from the first page.
     */
    public void teamRefresh(int teamId) {
        mTeamId = teamId;
        // Before the page has loaded, initData picks the team up.
        if (pageRequest == null) {
            return;
        }
        // Page 1 replaces the list in getPostListSuccess, so rows of the previous team don't stay.
        pageRequest.setTeamId(teamId);
        pageRequest.setPageIndex(1);
        // The spinner is shown by hand, since this refresh was not started by a pull.
        swipe.setRefreshing(true);
        mPresenter.getPostList(pageRequest);
    }

    private void zanPost() {
        // The body holds the post's id and its author's id, the same as the like on the profile
        // screen.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("momentId", mAdapter.getItem(mPosition).getMomentId());
        jsonObject.put("toUserId", mAdapter.getItem(mPosition).getUserId());
        mPresenter.zanPost(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
    }

    /**
     * Menu under the row's arrow. The arrow turns up while it is open.
     */
    private void showMoreMenu(View arrow) {
        CirclePost item = mAdapter.getItem(mPosition);
        // Whether the author id equals the logged-in id decides the menu: my own post offers only
        // delete, and anyone else's offers shield author, shield post and report.
        boolean isMine = item.getUserId() == userId;
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_circle_more, null);
        View shieldUser = contentView.findViewById(R.id.tv_more_shield_user);
        View shieldMoment = contentView.findViewById(R.id.tv_more_shield_moment);
        View report = contentView.findViewById(R.id.tv_more_report);
        View delete = contentView.findViewById(R.id.tv_more_delete);
        shieldUser.setVisibility(isMine ? View.GONE : View.VISIBLE);
        shieldMoment.setVisibility(isMine ? View.GONE : View.VISIBLE);
        report.setVisibility(isMine ? View.GONE : View.VISIBLE);
        delete.setVisibility(isMine ? View.VISIBLE : View.GONE);
        // Dismissing the popup by any route runs the listener that turns the arrow back, which is
        // why each item closes the popup before starting its action.
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDissmissListener(() -> mAdapter.startAima(arrow, false))
                .create();
        // The item actions capture item itself, but the answers look the row up by mPosition,
        // which was set to this row before the menu opened.
        shieldUser.setOnClickListener(v -> {
            popWindow.dissmiss();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("shieldUserId", item.getUserId());
            mPresenter.addShieldUser(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        });
        shieldMoment.setOnClickListener(v -> {
            popWindow.dissmiss();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("shieldMomentId", item.getMomentId());
            mPresenter.addShieldMoment(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        });
        // Reporting needs only the post id and leaves the list alone.
        report.setOnClickListener(v -> {
            popWindow.dissmiss();
            Intent intent = new Intent(getContext(), ReportActivity.class);
            intent.putExtra("momentId", item.getMomentId());
            startActivity(intent);
        });
        delete.setOnClickListener(v -> {
            popWindow.dissmiss();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("momentId", item.getMomentId());
            mPresenter.deletePost(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        });
        // The animation starts before the popup shows; the dismiss listener undoes it.
        mAdapter.startAima(arrow, true);
        popWindow.showAsDropDown(arrow);
    }

    @Override
    public void getPostListSuccess(DataResult<ListResponse<CirclePost>> dataResult) {
        swipe.setRefreshing(false);
        if (dataResult.isSuccess()) {
            // A success with no data is treated like an empty page.
            List<CirclePost> items = dataResult.getData() == null ? null : dataResult.getData().getItems();
            if (pageRequest.getPageIndex() == 1) {
                // An empty first page clears the list, e.g. after choosing a team without posts.
                mAdapter.setNewData(items == null ? new ArrayList<>() : items);
                // Load more is turned off when page 1 doesn't fill the list.
                mAdapter.disableLoadMoreIfNotFullPage();
            } else if (items != null && items.size() > 0) {
                mAdapter.addData(items);
                mAdapter.loadMoreComplete();
            } else {
                // A later page with no posts marks the end, so load more stops asking until page 1
                // is loaded again.
                mAdapter.loadMoreEnd();
            }
        } else {
            showToast(dataResult.getMessage());
            // Only a later page steps back: a failed page 3 returns to 2, and a failed page 1
            // stays at 1.
            if (pageRequest.getPageIndex() > 1) {
                pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            }
            mAdapter.loadMoreFail();
        }
    }

    /**
     * The server answers with the new like state: true adds one like, false takes one away.
     */
    @Override
    public void zanPostSuccess(DataResult<Boolean> dataResult) {
        if (dataResult.isSuccess()) {
            CirclePost item = mAdapter.getItem(mPosition);
            item.setPraise(dataResult.getData());
            item.setLikeNum(dataResult.getData() ? item.getLikeNum() + 1 : item.getLikeNum() - 1);
            mAdapter.notifyDataSetChanged();
        } else {
            showToast(dataResult.getMessage());
        }
    }

    /**
     * Every post of the shielded author leaves the list.
     */
    @Override
    public void addShieldUserSuccess(DataResult<String> dataResult) {
        if (dataResult.isSuccess()) {
            // The author id is read from the row before any removal, since the loop changes what
            // mPosition points at.
            int shieldUserId = mAdapter.getItem(mPosition).getUserId();
            // The loop walks from the end so that removing row i doesn't shift rows not yet
            // checked. With authors A, B, A at indices 0 to 2, index 2 goes first and then 0.
            for (int i = mAdapter.getData().size() - 1; i >= 0; i--) {
                if (mAdapter.getData().get(i).getUserId() == shieldUserId) {
                    mAdapter.remove(i);
                }
            }
            showToast("屏蔽成功");
        } else {
            showToast(dataResult.getMessage());
        }
    }

    @Override
    public void addShieldMomentSuccess(DataResult<String> dataResult) {
        if (dataResult.isSuccess()) {
            // Removes whatever row is at mPosition when the answer comes, which is the row whose
            // menu was opened.
            mAdapter.remove(mPosition);
            showToast("屏蔽成功");
        } else {
            showToast(dataResult.getMessage());
        }
    }

    @Override
    public void deletePostSuccess(DataResult<String> dataResult) {
        if (dataResult.isSuccess()) {
            mAdapter.remove(mPosition);
            showToast("删除成功");
        } else {
            showToast(dataResult.getMessage());
        }
    }

    /**
     * -1: a new post was released, so the feed starts again from the first page.
     */
    @Subscribe
    public void onEvent(EventReflash event) {
        // The event is ignored before initData, when there is no request to reset; other reflash
        // values are ignored too.
        if (event.getReflashUi() == -1 && pageRequest != null) {
            pageRequest.setPageIndex(1);
            mPresenter.getPostList(pageRequest);
        }
    }

    /**
     * A post changed or deleted on its detail screen: the row with the same id is replaced or
     * removed.
     */
    @Subscribe
    public void onEvent(CirclePost circlePost) {
        // Events can arrive before bindView has made the adapter, since registration happens in
        // onCreate.
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            // Only the first row with the same id is changed, and then the loop stops.
            if (mAdapter.getData().get(i).getMomentId() == circlePost.getMomentId()) {
                if (circlePost.isDelete()) {
                    mAdapter.remove(i);
                } else {
                    mAdapter.getData().set(i, circlePost);
                    // notifyItemChanged takes an adapter position, so the header count is added to
                    // the data index; remove above takes the data index.
                    mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount());
                }
                break;
            }
        }
    }

    @Override
    public void errorMessage(HttpException e) {
        super.errorMessage(e);
        swipe.setRefreshing(false);
        // isLoading is true only while a load more is open, so a failed refresh or like doesn't
        // lower the page index.
        if (mAdapter.isLoading()) {
            pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate; the empty view then releases
        // its own bindings.
        EventBus.getDefault().unregister(this);
        if (emtyView != null) {
            emtyView.unBindView();
        }
    }

    @Override
    public void releasePostSuccess(DataResult<String> dataResult) {

    }

    @Override
    public void commentPostSuccess(DataResult<MommentMessage> dataResult) {

    }

    @Override
    public void getPostDetailCommentListSuccess(DataResult<ListResponse<MommentMessage>> dataResult) {

    }

    @Override
    public void getShowTypeSuccess(DataResult<List<CircleType>> dataResult) {

    }

    @Override
    public void getCircleUnreadMsgCountSuccess(DataResult<Integer> dataResult) {

    }

    @Override
    public void checkFirstRelease(DataResult<Integer> dataResult) {

    }

    @Override
    public void getPostDetailSuccess(DataResult<CirclePost> dataResult) {

    }

    @Override
    public void deleteCommentSuccess(DataResult<String> dataResult) {

    }

    @Override
    public void addWhistleblowingSuccess(DataResult<String> dataResult) {

    }
}
