/*
 * Runs the home tab. It shows a banner-and-articles header above a two-column team grid, supports
 * pull-to-refresh, and has buttons for scanning and messages. initData shows a loading dialog and
 * requests app settings and home data; the presenter's callbacks fill the header and grid and copy
 * the settings into DataManager preferences. Advertising is fetched only when getAdvert is called
 * from outside, and it shows one popup at most. The notice icon reflects unread flags that are
 * read again on every resume.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.bean.AdvertisementBean;
import com.priredor.meidianapp.mvp.bean.AppSetting;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.HomeData;
import com.priredor.meidianapp.mvp.contact.HomeContact;
import com.priredor.meidianapp.mvp.presenter.HomePresenter;
import com.priredor.meidianapp.mvp.ui.activity.MsgActivity;
import com.priredor.meidianapp.mvp.ui.activity.ScanActivity;
import com.priredor.meidianapp.mvp.ui.adapter.TeamFragmentAdapter;
import com.priredor.meidianapp.mvp.ui.popwind.PopAdvertising;
import com.priredor.meidianapp.mvp.ui.view.HomeHeadView;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.widget.SpacingDecoration;

import java.util.List;

public class HomeFragment extends BaseFragment<HomeContact.Presenter> implements View.OnClickListener, HomeContact.View {
    String TAG = "HomeFragment";
    /**
     * Holds the banner and article views; its content view becomes the adapter header, and
     * onDestroy releases it.
     */
    HomeHeadView homeHeadView;
    @BindView(R.id.rv_team)
    RecyclerView rvTeam;
    TeamFragmentAdapter teamAdapter;
    @BindView(R.id.home_swipe)
    SwipeRefreshLayout home_swipe;
    @BindView(R.id.bar_view)
    View bar_view;
    @BindView(R.id.home_notice)
    ImageView home_notice;
    /**
     * Stays null until the first non-empty advert response, then stays set, so later responses
     * never build a second popup.
     */
    PopAdvertising popAdvertising;

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Lets the immersive status bar treat bar_view as the title bar, so the top content is
        // laid out below the status bar.
        ImmersionBar.with(this)
                .titleBar(bar_view)
                .init();
        home_swipe.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        homeHeadView = new HomeHeadView(getActivity());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rvTeam.setLayoutManager(layoutManager);
        rvTeam.addItemDecoration(new SpacingDecoration(DensityUtil.dip2px(getContext(), 5), DensityUtil.dip2px(getContext(), 5), false,1));
        teamAdapter = new TeamFragmentAdapter();
        // A blank footer at least 5dp tall leaves space below the last row of the grid.
        View footerView = new View(getContext());
        footerView.setMinimumHeight(DensityUtil.dip2px(getContext(), 5));
        teamAdapter.addFooterView(footerView);
        // The header content is filled later by getHomeDataSussess, not here.
        teamAdapter.addHeaderView(homeHeadView.getContentView());
        rvTeam.setAdapter(teamAdapter);
        // Pull-to-refresh reloads only the home data; the app settings are requested only once, in
        // initData.
        home_swipe.setOnRefreshListener(() -> mPresenter.getHomeData());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Marks the icon unread when either flag is set; for example, system_msg false and
        // user_msg true gives a selected icon. InformationFragment clears user_msg when it loads.
        changeUnread(DataManager.getInstance().getBooleanPre("system_msg",false) ||DataManager.getInstance().getBooleanPre("user_msg",false));
    }

    @Override
    public void initData() {
        showLoadingDialog("");
        mPresenter.getAppSetting2();
        mPresenter.getHomeData();
    }

    /**
     * The only path that leads to the advert popup, since initData does not request adverts.
     */
    public void getAdvert() {
         mPresenter.getAdvertisement();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home;
    }


    public void changeUnread(boolean isUnRead) {
        home_notice.setSelected(isUnRead);
    }

    @Override
    @OnClick({R.id.home_scan, R.id.home_notice})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.home_scan:
                intent.setClass(getActivity(), ScanActivity.class);
                startActivity(intent);
                break;
            case R.id.home_notice:
                intent.setClass(getActivity(), MsgActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getHomeDataSussess(DataResult<HomeData> result) {
        // Stops the refresh spinner whatever the outcome, so a failed refresh doesn't leave it
        // spinning.
        home_swipe.setRefreshing(false);

        if (result.isSuccess() && result.getData() != null) {
            homeHeadView.setBannerData(result.getData().getBanners());
            homeHeadView.setArticlesData(result.getData().getMaterials());
            teamAdapter.setNewData(result.getData().getTeams());
        } else {
            // On failure the header and grid keep their previous data.
            showToast(result.getMessage());
        }
    }

    @Override
    public void getAppSettingSuccess(DataResult<AppSetting> result) {
        if (result.isSuccess() && result.getData() != null) {
            // Stores the settings for other screens to read; each flag setting counts as true only
            // when the server sends exactly 1.
            DataManager.getInstance().setIntegerPre("homeBannerMark", result.getData().getHomeBannerMark());
            DataManager.getInstance().setIntegerPre("homeMaterialMark", result.getData().getHomeMaterialMark());
            DataManager.getInstance().setIntegerPre("score_rate", result.getData().getScoreRate());
            DataManager.getInstance().setBooleanPre("moment_comment ", 1 == result.getData().getMomentComment());
            DataManager.getInstance().setBooleanPre("moment_like", 1 == result.getData().getMomentLike());
            DataManager.getInstance().setPrefEntry("CloudMapTableid ", result.getData().getCloudMapTableid());
            DataManager.getInstance().setPrefEntry("WebKey ", result.getData().getWebKey());
        }
    }

    @Override
    public void getAdvertisement(DataResult<List<AdvertisementBean>> result) {
        // Needs a non-empty list and no existing popup; only the first advert in the list is
        // shown.
        if (result.isSuccess() && (result.getData() != null) && result.getData().size() > 0 && popAdvertising == null) {
            popAdvertising = new PopAdvertising(getActivity());
            popAdvertising.loadAdvertisingImg(result.getData().get(0));
            // Deferred through the view's message queue so the popup opens on the main thread once
            // bar_view is attached.
            bar_view.post(() -> popAdvertising.showPopView());
        }
    }

    @Override
    public void errorMessage(HttpException msg) {
        // A request error only stops the spinner; no message is shown here.
        home_swipe.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the header after the fragment's own teardown.
        homeHeadView.unBindView();
    }
}
