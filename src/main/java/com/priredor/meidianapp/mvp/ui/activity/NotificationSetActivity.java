/*
 * Shows whether the system allows this app's notifications, lets the user jump to the system
 * setting when they are off, and lists per-circle notification items loaded through AppPresenter.
 * bindView sets up the list, reflects the current system state in the status text and button, and
 * requests the items. getNotificationInfoSuccess fills the adapter and, when notifications are
 * off, marks every item with state 1. onActivityResult re-reads the system state on return and
 * rewrites the header and every item's state. httpSet sends an open or close request for one
 * circle with the stored user id.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.AppSetting;
import com.priredor.meidianapp.mvp.bean.CircleType;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.OssSetting;
import com.priredor.meidianapp.mvp.bean.UpdateInfo;
import com.priredor.meidianapp.mvp.contact.AppContact;
import com.priredor.meidianapp.mvp.presenter.AppPresenter;
import com.priredor.meidianapp.mvp.request.NotifiRequest;
import com.priredor.meidianapp.mvp.ui.adapter.NotifyAdapter;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.NotificationUtil;
import com.priredor.meidianapp.widget.CustomClickBtn;
import com.priredor.meidianapp.widget.SpacingDecoration;
import com.priredor.meidianapp.widget.TitleBar;

import java.util.List;

public class NotificationSetActivity extends BaseActivity<AppContact.Presenter> implements AppContact.View {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.btn_notification)
    CustomClickBtn btnNotification;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    private NotifyAdapter mAdapter;

    /**
     * Read from the "user_id" preference in bindView, 0 when absent, and sent with every request
     * that httpSet builds.
     */
    private int userId;

    @Override
    public AppPresenter initPresenter() {
        return new AppPresenter();
    }

    @Override
    public int getContentLayout() {
        return com.priredor.meidianapp.R.layout.activity_notification_set;
    }

    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * The app-setting, update and OSS callbacks from AppContact.View leave the screen unchanged.
     */
    @Override
    public void getAppSettingSuccess(DataResult<AppSetting> result) {

    }

    @Override
    public void checkUpdateSuccess(DataResult<UpdateInfo> result) {

    }

    @Override
    public void getOssSettingSuccess(DataResult<OssSetting> result) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        userId = DataManager.getInstance().getIntegerPre("user_id", 0);
        titleBar.setTitle(R.string.set_notification);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new SpacingDecoration(0, DensityUtil.dip2px(this, 1), false));

        mAdapter = new NotifyAdapter(this);
        recyclerview.setAdapter(mAdapter);
        boolean isOpen = NotificationUtil.isNotificationEnabled(this);
        // The status text names the opposite action: text_close when notifications are on and
        // text_open when they are off. The button description states the current state, and its
        // right arrow shows only when notifications are off.
        tvStatus.setText(getString(isOpen ? R.string.text_close : R.string.text_open));
        btnNotification.setDesText(getString(isOpen ? R.string.notification_open : R.string.notification_close));
        btnNotification.showRight(!isOpen);
        mPresenter.getNotificationInfo();
    }


    /**
     * Runs for any returning request code, so after coming back from the settings screen the
     * header is rebuilt from the live system state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        boolean isOpen = NotificationUtil.isNotificationEnabled(this);
        tvStatus.setText(getString(isOpen ? R.string.text_close : R.string.text_open));
        btnNotification.setDesText(getString(isOpen ? R.string.notification_open : R.string.notification_close));
        btnNotification.showRight(!isOpen);
        // Every item's state is reset to 0 when enabled, or set to 1 when disabled.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            mAdapter.getItem(i).setState(isOpen ? 0 : 1);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getNotificationInfoSuccess(DataResult<List<CircleType>> result) {
        mAdapter.setNewData(result.getData());
        boolean isOpen = NotificationUtil.isNotificationEnabled(this);

        // When system notifications are off, every loaded item is forced to state 1, matching what
        // onActivityResult does for the disabled case.
        if (!isOpen) {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                mAdapter.getItem(i).setState(1);
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * check true sends openNotifi and false sends closeNotifi, both with a NotifiRequest built
     * from userId and circleId. openSuccess and closeSuccess do nothing with the reply, so item
     * state is not changed here.
     */
    public void httpSet(boolean check, int circleId) {

        NotifiRequest notifyRequest = new NotifiRequest(userId, circleId);
        if (check) {
            mPresenter.openNotifi(notifyRequest);
        } else {
            mPresenter.closeNotifi(notifyRequest);
        }

    }

    @Override
    public void openSuccess(DataResult<Boolean> result) {

    }

    @Override
    public void closeSuccess(DataResult<Boolean> result) {

    }

    @OnClick(R.id.btn_notification)
    public void onViewClicked() {
        // Acts only when notifications are disabled; when they are enabled the tap does nothing.
        if (!NotificationUtil.isNotificationEnabled(this)) {
            NotificationUtil.gotoNotificationSetting(this);
        }
    }
}
