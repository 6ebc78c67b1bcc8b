/*
 * Builds the home screen header: an image banner and a list of featured articles, each fed by its
 * own setter. The constructor inflates headview_home_recyclerview, binds the banner and list
 * through ButterKnife, and attaches an ActivityAdapter whose item taps open the tapped item
 * through JumpManager.jumnpToWebView. setBannerData rebuilds the banner images from BannerBean
 * entries, setArticlesData swaps the list contents, and the two more links start the team list or
 * material list screens.
 */
package com.priredor.meidianapp.mvp.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.BannerBean;
import com.priredor.meidianapp.mvp.bean.MaterialBean;
import com.priredor.meidianapp.mvp.ui.activity.MaterialListActivity;
import com.priredor.meidianapp.mvp.ui.activity.TeamListActivity;
import com.priredor.meidianapp.mvp.ui.adapter.ActivityAdapter;
import com.priredor.meidianapp.utils.GlideImageLoader;
import com.priredor.meidianapp.utils.JumpManager;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeHeadView {
    Activity mActivity;
    ActivityAdapter activityAdapter;
    @BindView(R.id.recyclerView_featured_articles)
    RecyclerView recyclerViewFeaturedArticles;
    private View contentView;
    Unbinder unbinder;
    @BindView(R.id.banner)
    Banner banner;
    private List<String> images = new ArrayList<>();

    public HomeHeadView(Activity mActivity) {
        this.mActivity = mActivity;
        contentView = View.inflate(this.mActivity, R.layout.headview_home_recyclerview, null);
        unbinder = ButterKnife.bind(this, contentView);
        recyclerViewFeaturedArticles.setFocusableInTouchMode(false);
        recyclerViewFeaturedArticles.requestFocus();
        activityAdapter = new ActivityAdapter();
        activityAdapter.bindToRecyclerView(recyclerViewFeaturedArticles);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerViewFeaturedArticles.setLayoutManager(manager);
        recyclerViewFeaturedArticles.setAdapter(activityAdapter);
        // The position comes from the adapter, so getItem reads the item currently shown at that
        // row.
        activityAdapter.setOnItemClickListener((adapter, view1, position) -> {
            JumpManager.jumnpToWebView(mActivity, activityAdapter.getItem(position), 0);
        });
    }


    /**
     * Banner titles gathered alongside the images; both lists are refilled on every setBannerData
     * call.
     */
    List<String> banners = new ArrayList<>();

    public void setBannerData(List<BannerBean> list){
        // Clearing first makes each call replace the previous banner content rather than append to
        // it.
        images.clear();
        banners.clear();
        for (int i = 0; i <list.size() ; i++) {
            // Appending "" turns the title into a String, so a null title becomes the text "null".
            banners.add(list.get(i).getBannerTitle()+"");
            images.add(list.get(i).getImageUrl());
        }
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置
        banner.setIndicatorGravity(7);
        //设置图片集合
        banner.update(images);
        banner.start();
        // The click position indexes the same list that filled images, in the same order, so
        // position 2 is the third BannerBean; only entries whose getHasLinkUrl() is 1 navigate,
        // and others ignore the tap.
        banner.setOnBannerListener(position -> {
            if(list.get(position).getHasLinkUrl()==1){
                JumpManager.jumnpToWebView(mActivity,list.get(position),4);
            }
        });

    }

    public void setArticlesData(List<MaterialBean> list) {
        activityAdapter.setNewData(list);
    }

    public View getContentView() {
        return contentView;
    }

    public void unBindView() {
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_more_team, R.id.tv_more_featured_articles})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more_team:
                TeamListActivity.nativeToTeamListActivity(mActivity,true);
                break;
            case R.id.tv_more_featured_articles:
                Intent intentFeaturedArticles = new Intent(mActivity, MaterialListActivity.class);
                mActivity.startActivity(intentFeaturedArticles);
                break;
        }
    }
}
