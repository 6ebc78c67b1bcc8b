/*
 * Lists the users the current user has shielded and lets them lift a shield on one. A
 * pull-to-refresh list and a one-option popup are set up in bindView: a row tap records its
 * position in itemPosition and shows the popup, whose click posts that row's userId to the
 * presenter. getShildUserListSuccess replaces the full list, and cancelShieldUserSuccess deletes
 * the row at the stored itemPosition. The moment-related callbacks of ShielContact.View do nothing
 * here.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.contact.ShielContact;
import com.priredor.meidianapp.mvp.presenter.ShielPresenter;
import com.priredor.meidianapp.mvp.ui.adapter.ShieldUserAdapter;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewCleanCache;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.utils.MyLinearLayoutManager;
import com.priredor.meidianapp.widget.SpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 屏蔽的用户
 */
public class SeeUserFragment extends BaseFragment<ShielContact.Presenter> implements ShielContact.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private ShieldUserAdapter mAdapter;

    /**
     * Creates the fragment with an empty Bundle; no argument is read later.
     */
    public static SeeUserFragment newInstance(){
        SeeUserFragment fragment = new SeeUserFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public ShielPresenter initPresenter() {
        return new ShielPresenter();
    }

    /**
     * Popup offering the single unshield choice; built in bindView and shown from the row click
     * listener.
     */
    PopViewCleanCache popViewCleanCache;

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        swipe.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        recyclerview.setLayoutManager(new MyLinearLayoutManager(getContext()));
        // One dp is converted to pixels for the row spacing, keeping the gap constant across
        // densities.
        recyclerview.addItemDecoration(new SpacingDecoration(0,
                DensityUtil.dip2px(getContext(), 1), false));
        mAdapter = new ShieldUserAdapter();
        mAdapter.bindToRecyclerView(recyclerview);
        recyclerview.setAdapter(mAdapter);

        // Saving the position links this tap to the popup request and to the row removed on
        // success.
        mAdapter.setOnItemClickListener((adapter, view12, position) -> {
            itemPosition=position;
            popViewCleanCache.showPopView();
        });
        swipe.setOnRefreshListener(() -> {
            mPresenter.getShildUserList();
        });

        popViewCleanCache=new PopViewCleanCache(getActivity());
        List<String> items=new ArrayList<>();
        items.add("解除屏蔽");
        popViewCleanCache.setNewData(items);
        // Only one option exists, so the text argument is not checked; the request body is
        // {"shieldUserId": id} taken from the row at itemPosition.
        popViewCleanCache.setOnPopclickListenr(text -> {

                JSONObject paramObject=new JSONObject();
                paramObject.put("shieldUserId",mAdapter.getItem(itemPosition).getUserId());
                RequestBody body=RequestBody.create(MediaType.parse("application/json"),paramObject.toString());
                mPresenter.cancelShieldUser(body);

        });

        // Initial load, the same request pull-to-refresh sends.
        mPresenter.getShildUserList();

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_see_user;
    }

    /**
     * Index of the last tapped row, shared by the click listener, the popup callback and
     * cancelShieldUserSuccess.
     */
    private int itemPosition;

    @Override
    public void getShildUserListSuccess(DataResult<List<User>> result) {
        // Refreshing stops on every reply, successful or not.
        swipe.setRefreshing(false);
        if (result.isSuccess()){
            // Each reply holds the whole list, so it replaces all rows; load-more is disabled when
            // they do not fill a page.
            mAdapter.setNewData(result.getData());
            mAdapter.disableLoadMoreIfNotFullPage();
        }else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void getShildMomentListSuccess(DataResult<List<CirclePost>> result) {

    }

    @Override
    public void cancelShieldMomentSuccess(DataResult<String> result) {

    }

    @Override
    public void cancelShieldUserSuccess(DataResult<String> result) {
        if (result.isSuccess()){
            showToast("解除屏蔽成功");
            // The unshielded user is removed from the adapter without requesting the list again.
            mAdapter.remove(itemPosition);
        }else {
            showToast(result.getMessage());
        }
    }

    /**
     * After the base class handles the error, the spinner is stopped so a failed pull-to-refresh
     * ends.
     */
    @Override
    public void errorMessage(HttpException exception) {
        super.errorMessage(exception);
        swipe.setRefreshing(false);
    }
}
