/*
 * Shows a read-only preview of an ActivityBean passed in the Intent (cover, name, date with start
 * and end time, address and details) and lets the user submit it. Submitting shows a loading
 * dialog and posts ReleaseActivityBean(false) on EventBus. The screen closes only when it receives
 * a ReleaseActivityBean whose isClose() is true. There is no presenter, so initPresenter returns
 * null.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.ActivityBean;
import com.priredor.meidianapp.mvp.bean.ReleaseActivityBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreviewActivity extends BaseActivity {
    @BindView(R.id.iv_cover)
    ImageView vCover;
    @BindView(R.id.tv_name)
    TextView vName;
    @BindView(R.id.tv_time)
    TextView vDate;
    @BindView(R.id.tv_location)
    TextView vLocation;
    @BindView(R.id.tv_detail)
    TextView vDetail;
    private ActivityBean mData;

    /**
     * Puts the bean under "data", the key that bindView reads back.
     */
    public static void nativeToPreViewActivity(Context context, ActivityBean data) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_preview;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so close events are received for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
        mData = (ActivityBean) getIntent().getSerializableExtra("data");
        Glide.with(this).load(mData.getActiveCoverUrl()).into(vCover);
        vName.setText(mData.getActivityName());
        // The date line joins three parts, so date D with start S and end E reads "D S-E".
        vDate.setText(mData.getActivityDate() + " " + mData.getStartDate() + "-" + mData.getEndDate());
        vLocation.setText(mData.getActivityAddress());
        vDetail.setText(mData.getActivityDetails());
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.tv_preview)
    public void onViewClicked(View view) {
        // Taps that DoubleUtils reports as too quick are ignored, so one press sends one release
        // event.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_preview:
                //提交发布
                showLoadingDialog("请稍后...");
                // This screen also receives its own event, but isClose() is false, so it stays
                // open with the dialog showing.
                EventBus.getDefault().post(new ReleaseActivityBean(false));
                break;
        }
    }

    /**
     * Priority 100 puts this subscriber ahead of lower-priority subscribers to the same event on
     * the same posting thread; only a close event dismisses the dialog and finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onEvent(ReleaseActivityBean bean) {
        if (bean.isClose()) {
            dismissLoadingDialog();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }
}
