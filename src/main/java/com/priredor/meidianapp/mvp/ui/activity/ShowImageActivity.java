/*
 * Full-screen gallery that pages through team show images passed in an Intent and lets the user
 * delete the image on screen. The static launcher puts the list and a start index into the Intent.
 * bindView reads them back, builds one zoomable view per image for the pager, and links a circle
 * indicator with the pager in both directions. Page callbacks keep mCurIndex on the visible page,
 * and the delete path uses that index to choose both the record sent to the server and the stored
 * file to remove. The storage manager is fetched in initData and is used only after the server
 * confirms a delete.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.TeamDetailBean;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.ui.adapter.BrowsePictureAdapter;
import com.priredor.meidianapp.utils.ALiYunManager;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.widget.CustomDialog;
import com.priredor.meidianapp.widget.ScaleCircleNavigator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShowImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_title_view)
    View vTitleLayout;
    @BindView(R.id.iv_back)
    ImageView vBack;
    @BindView(R.id.tv_title)
    TextView vTitle;
    @BindView(R.id.tv_right)
    ImageView vDel;
    @BindView(R.id.viewpager)
    ViewPager vViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator vIndicator;

    /**
     * Holds one view per entry in urls, in the same order, so pager position i shows urls.get(i).
     */
    private List<ImageView> viewList;
    private BrowsePictureAdapter mAdapter;
    private List<TeamDetailBean.TeamShowBean> urls;
    private ScaleCircleNavigator scaleCircleNavigator;
    private ALiYunManager aLiYunManager;
    /**
     * Index into urls of the page on screen; it starts from the "index" extra and is updated by
     * onPageSelected.
     */
    private int mCurIndex;

    /**
     * The cast throws ClassCastException if the caller's List type is not Serializable; bindView
     * reads both extras back under the same keys.
     */
    public static void nativeToShowImageActivity(Activity activity, List<TeamDetailBean.TeamShowBean> urls, int index) {
        Intent intent = new Intent(activity, ShowImageActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("urls", (Serializable) urls);
        activity.startActivity(intent);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter is used; the delete request is made directly from this activity.
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_show_image;
    }

    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        vTitleLayout.setBackgroundColor(Color.BLACK);
        vBack.setImageResource(R.mipmap.ic_white_back);
        vTitle.setText("照片详情");
        vTitle.setTextColor(Color.WHITE);

        vDel.setImageResource(R.mipmap.ic_delete);

        // Requires the "urls" extra; without it urls is null and the size call below throws.
        urls = (List<TeamDetailBean.TeamShowBean>) getIntent().getSerializableExtra("urls");
        scaleCircleNavigator = new ScaleCircleNavigator(this);
        scaleCircleNavigator.setCircleCount(urls.size());
        scaleCircleNavigator.setNormalCircleColor(Color.LTGRAY);
        scaleCircleNavigator.setSelectedCircleColor(Color.WHITE);
        // Tapping a circle moves the pager, and the pager then reports the selection back to the
        // indicator through the page callbacks.
        scaleCircleNavigator.setCircleClickListener(index -> vViewPager.setCurrentItem(index));
        vIndicator.setNavigator(scaleCircleNavigator);

        viewList = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            PhotoView photoView = new PhotoView(this);
            // Glide loads each bitmap asynchronously, so a page can be blank until its image
            // arrives.
            Glide.with(this)
                    .asBitmap()
                    .load(urls.get(i).getImgUrl())
                    .into(photoView);
            viewList.add(photoView);
        }
        mAdapter = new BrowsePictureAdapter(viewList);
        vViewPager.setAdapter(mAdapter);
        // Defaults to the first image when no index extra was passed.
        mCurIndex = getIntent().getIntExtra("index", 0);
        // The listener is added before the jump to the start page, so a selection change caused by
        // that jump reaches the indicator and mCurIndex.
        vViewPager.addOnPageChangeListener(this);
        vViewPager.setCurrentItem(mCurIndex);
    }

    @Override
    public void initData() {
        initALiYu();
    }

    /**
     * Fetches the shared manager lazily; repeated calls keep the same instance.
     */
    private void initALiYu() {
        if (aLiYunManager == null) {
            aLiYunManager = ALiYunManager.getInstance();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_right) {
            // The delete runs only on confirm; cancel just closes the dialog.
            new CustomDialog.Builder(this, 1)
                    .setMessage("确定要删除此照片吗")
                    .setCancel("取消", dialog -> dialog.dismiss())
                    .setConfirm("确定", dialog -> {
                        dialog.dismiss();
                        deleteTeamShow();
                    })
                    .build()
                    .show();
        }
    }

    /**
     * Sends the current image's showId and teamId as a JSON body. The loading dialog is closed on
     * both success and failure.
     */
    private void deleteTeamShow() {
        showLoadingDialog("");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("showId", urls.get(mCurIndex).getShowId());
        jsonObject.put("teamId", urls.get(mCurIndex).getTeamId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // applySchedulers sets the threads the call runs on, and bindToLife ties the subscription
        // to the activity lifecycle.
        RetrofitApi.getInstance()
                .deleteTeamShow(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(this.bindToLife())
                .subscribe(new BaseObserver<DataResult<Integer>>() {
                    @Override
                    public void onSuccess(DataResult<Integer> objectDataResult) {
                        dismissLoadingDialog();
                        // The stored file is removed and the screen closed only when the server
                        // reports success; otherwise the server's message is shown and the list is
                        // left unchanged.
                        if (objectDataResult.isSuccess()) {
                            // Strip the OSS endpoint from the image URL to get the stored object key
                            aLiYunManager.deleteFile(urls.get(mCurIndex).getImgUrl().replaceAll(DataManager.getInstance().getPrefEntry("oss_endpoint"),""));
                            showToast("删除成功");
                            finish();
                        } else {
                            showToast(objectDataResult.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        dismissLoadingDialog();
                        errorMessage(ExceptionHelper.handleException(e));
                    }
                });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwarding all three pager callbacks lets the indicator animate its circles in step with
        // swipes.
        vIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        vIndicator.onPageSelected(position);
        mCurIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        vIndicator.onPageScrollStateChanged(state);
    }
}
