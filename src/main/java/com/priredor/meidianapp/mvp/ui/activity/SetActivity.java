/*
 * Settings screen that routes row taps to other screens, shows and empties the picture cache, and
 * logs out. Both cache cleaning and logout go through a popup built once in bindView: the cache
 * popup's only item calls cleanCache, and the confirm popup's sure button calls the presenter's
 * loginOut, whose reply arrives in loginOutSuccess. showCacheSize measures the cache folder when
 * the screen opens and again after each clean.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.LoginRespon;
import com.priredor.meidianapp.mvp.contact.LoginContact;
import com.priredor.meidianapp.mvp.presenter.LoginPresenter;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewCleanCache;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewCommon;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.JPushUtils;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.widget.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置: links to the safety, notification, network and block settings and to 关于我们, clears the
 * picture cache and logs out.
 */
public class SetActivity extends BaseActivity<LoginContact.Presenter> implements LoginContact.View {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;

    /**
     * Single-item popup; tapping its item clears the cache whatever label is passed.
     */
    private PopViewCleanCache popViewCleanCache;
    /**
     * Logout confirmation; cancelling only closes it.
     */
    private PopViewCommon popViewCommon;

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_set;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("设置");
        titleBar.setBottomLineShow(true);

        popViewCleanCache = new PopViewCleanCache(this);
        List<String> items = new ArrayList<>();
        items.add("清除缓存");
        popViewCleanCache.setNewData(items);
        popViewCleanCache.setOnPopclickListenr(type -> cleanCache());

        popViewCommon = new PopViewCommon(this);
        popViewCommon.setTitle("确定退出登录？");
        popViewCommon.setCancelText("取消");
        popViewCommon.setSureText("退出");
        popViewCommon.setOnSureOrCancelListener(new PopViewCommon.OnSureOrCancelListener() {
            @Override
            public void onSure() {
                showLoadingDialog("");
                mPresenter.loginOut();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void initData() {
        // Shows what is already on disk when the screen opens.
        showCacheSize();
    }

    /**
     * Each row id leads to one destination; the cache and logout rows only open their popups.
     */
    @OnClick({R.id.rl_safe, R.id.rl_notification, R.id.rl_net, R.id.rl_shield, R.id.rl_clean_cache, R.id.rl_invite, R.id.rl_about, R.id.btn_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_safe:
                startActivity(new Intent(this, SafeSetActivity.class));
                break;
            case R.id.rl_notification:
                JumpManager.jumnpToNotificationSet(this);
                break;
            case R.id.rl_net:
                JumpManager.jumnpToNetSet(this);
                break;
            case R.id.rl_shield:
                startActivity(new Intent(this, ShieldSetActivity.class));
                break;
            case R.id.rl_clean_cache:
                popViewCleanCache.showPopView();
                break;
            case R.id.rl_invite:
                startActivity(new Intent(this, InviteActivity.class));
                break;
            case R.id.rl_about:
                JumpManager.jumnpToAboutUs(this);
                break;
            case R.id.btn_login_out:
                popViewCommon.showPopView();
                break;
        }
    }

    /**
     * Glide's disk cache is emptied off the main thread and its memory cache on it.
     */
    private void cleanCache() {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the work is split this way.
        Glide.get(this).clearMemory();
        Observable.fromCallable(() -> {
            Glide.get(getApplicationContext()).clearDiskCache();
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLife())
                .subscribe(aBoolean -> {
                    showCacheSize();
                    showToast("缓存已清除");
                }, throwable -> showToast("清除缓存失败"));
    }

    private void showCacheSize() {
        // Measures only Glide's photo cache folder, not other app data.
        long size = getFolderSize(Glide.getPhotoCacheDir(this));
        // For example 1,572,864 bytes show as "1.50M".
        tvCacheSize.setText(String.format("%.2fM", size / 1024f / 1024f));
    }

    private long getFolderSize(File file) {
        // A null or absent path counts as 0 bytes, so a cache never created shows 0.00M.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the folder cannot be listed, which is then counted as empty.
        File[] files = file.listFiles();
        if (files != null) {
            // Recurses into subfolders; for example files of 1,000 and 500 bytes plus a subfolder
            // holding 24 bytes total 1,524.
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    @Override
    public void loginOutSuccess(DataResult<String> result) {
        // Only a successful reply clears local login state; otherwise the user stays logged in and
        // sees the server message.
        if (result.isSuccess()) {
            // The token, cached post and push alias are all emptied before the login screen opens.
            DataManager.getInstance().setPrefEntry("login_token", "");
            DataManager.getInstance().setPrefEntry("post_cache", "");
            JPushUtils.shareInstance().setAlias("");
            // The whole task is replaced, so Back from the login screen does not return here.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void loginSuccess(DataResult<LoginRespon> model) {

    }

    @Override
    public void loginByWxSuccess(DataResult<LoginRespon> model) {

    }

    @Override
    public void checkScanLoginInfoSuccess(DataResult<Boolean> model) {

    }
}
