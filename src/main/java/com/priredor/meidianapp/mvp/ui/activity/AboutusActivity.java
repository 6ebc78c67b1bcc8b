/*
 * Runs the about screen. bindView shows the installed version and builds the two popups; a tap on
 * the update row starts the presenter's check, and checkUpdateSuccess decides whether to offer a
 * newer version. The chosen URL is kept in downloadUrl, which the update popup's listener reads
 * when tapped. downloadApk then streams the file into the cache with progress, and installApk
 * hands it to the installer through a content URI. The other AppContact.View callbacks are empty
 * because this screen only requests the update check.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.AppSetting;
import com.priredor.meidianapp.mvp.bean.CircleType;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.OssSetting;
import com.priredor.meidianapp.mvp.bean.UpdateInfo;
import com.priredor.meidianapp.mvp.contact.AppContact;
import com.priredor.meidianapp.mvp.presenter.AppPresenter;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewProgress;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewUpdate;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.widget.TitleBar;

import java.io.File;
import java.util.List;

/**
 * 关于我们: the app version, the user agreement and privacy policy pages, and the update check.
 * A newer version is offered in PopViewUpdate, downloaded with PopViewProgress showing and then
 * handed to the package installer.
 */
public class AboutusActivity extends BaseActivity<AppContact.Presenter> implements AppContact.View {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    private PopViewUpdate popViewUpdate;
    private PopViewProgress popViewProgress;
    /**
     * Set only by checkUpdateSuccess just before the popup is shown, so it always holds the URL of
     * the latest offer.
     */
    private String downloadUrl;

    @Override
    public AppPresenter initPresenter() {
        return new AppPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_aboutus;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("关于我们");
        titleBar.setBottomLineShow(true);
        // The same versionName is the local side that checkUpdateSuccess compares against.
        tvVersion.setText("当前版本 V" + DensityUtil.versionName(this));
        popViewUpdate = new PopViewUpdate(this);
        // The lambda reads the field at tap time, not now, so it picks up the URL that
        // checkUpdateSuccess sets later.
        popViewUpdate.setOnUpdateListener(() -> downloadApk(downloadUrl));
        popViewProgress = new PopViewProgress(this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rl_agreement, R.id.rl_privacy, R.id.rl_check_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_agreement:
                // Both pages read their URLs from preference entries at click time, so they always
                // use the currently stored value.
                JumpManager.jumnpToWebView(this, DataManager.getInstance().getPrefEntry("agreementsHtmUrl"), "公益报国用户协议", 2);
                break;
            case R.id.rl_privacy:
                JumpManager.jumnpToWebView(this, DataManager.getInstance().getPrefEntry("privacyPolicyHtmlUrl"), "隐私政策", 3);
                break;
            case R.id.rl_check_update:
                // The loading dialog is shown before the check starts, so the user sees activity
                // while the request runs.
                showLoadingDialog("");
                mPresenter.checkUpdate();
                break;
        }
    }

    @Override
    public void checkUpdateSuccess(DataResult<UpdateInfo> result) {
        // A failed result or a missing body shows the server's message and leaves both popups
        // untouched.
        if (!result.isSuccess() || result.getData() == null) {
            showToast(result.getMessage());
            return;
        }
        UpdateInfo updateInfo = result.getData();
        // An update is offered only when the server version is strictly newer and an Android URL
        // is present. For example, "1.2.0" against an installed "1.1.9" gives 1 and shows the
        // popup, while equal versions or a blank URL both fall through to the up-to-date toast.
        if (compareVersion(updateInfo.getAppVersion(), "" + DensityUtil.versionName(this)) > 0
                && !TextUtils.isEmpty(updateInfo.getAndroDownloadUrl())) {
            downloadUrl = updateInfo.getAndroDownloadUrl();
            popViewUpdate.setContent(updateInfo.getInstruction());
            // A forced update offers no way to close the popup.
            popViewUpdate.setImgCloseVisible(updateInfo.getIsForcedUpdate() != 1);
            popViewUpdate.showPopView();
        } else {
            showToast("已是最新版本");
        }
    }

    /**
     * Compares dotted versions number by number, e.g. "1.10.0" is newer than "1.9"; a missing part
     * counts as 0.
     */
    private int compareVersion(String newVersion, String oldVersion) {
        // An empty server version counts as equal, so checkUpdateSuccess reports that the app is
        // already up to date.
        if (TextUtils.isEmpty(newVersion)) {
            return 0;
        }
        String[] newParts = newVersion.split("\\.");
        // An empty local version becomes zero parts, so each server part is compared against 0.
        String[] oldParts = TextUtils.isEmpty(oldVersion) ? new String[0] : oldVersion.split("\\.");
        // Loops over the longer array. For example, "2.0" against "2.0.1": position 0 gives 2 vs
        // 2, position 1 gives 0 vs 0, and position 2 gives 0 vs 1, which returns -1.
        for (int i = 0; i < Math.max(newParts.length, oldParts.length); i++) {
            int newPart = i < newParts.length ? parseInt(newParts[i]) : 0;
            int oldPart = i < oldParts.length ? parseInt(oldParts[i]) : 0;
            // The first differing position decides the result, and later positions are never
            // examined.
            if (newPart != oldPart) {
                return newPart > oldPart ? 1 : -1;
            }
        }
        return 0;
    }

    private int parseInt(String part) {
        try {
            // Surrounding spaces are trimmed first, so " 3" reads as 3.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            // A non-numeric part counts as 0. For example, "1.3-beta" splits into "1" and
            // "3-beta", and the second part becomes 0, so the version compares like "1.0".
            return 0;
        }
    }

    /**
     * Downloads into cache/apk, which the file provider shares with the installer.
     */
    private void downloadApk(String url) {
        // The cache directory is private to the app. The file provider's configured paths must
        // cover this folder, or getUriForFile throws IllegalArgumentException.
        File dir = new File(getCacheDir(), "apk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A fixed name, so every download targets the same file.
        File apkFile = new File(dir, "meidian.apk");
        // Reset to 0 before showing, so a second download does not start from the previous run's
        // 100.
        popViewProgress.setProgress(0);
        popViewProgress.setTextProgress(0);
        popViewProgress.showPopView();
        FileDownloader.getImpl().create(url)
                .setPath(apkFile.getAbsolutePath())
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        // Skipped when the total is not positive, which avoids dividing by zero.
                        // The multiplication is done in long, so a download of 3,500,000 of
                        // 7,000,000 bytes gives 350,000,000 / 7,000,000 = 50 with no int overflow.
                        if (totalBytes > 0) {
                            int progress = (int) (soFarBytes * 100 / totalBytes);
                            popViewProgress.setProgress(progress);
                            popViewProgress.setTextProgress(progress);
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Set to 100 before dismissing, so the bar ends full even if the last
                        // progress callback reported less.
                        popViewProgress.setProgress(100);
                        popViewProgress.setTextProgress(100);
                        popViewProgress.dismiss();
                        // Installation begins only after the popup is dismissed, so it does not
                        // sit over the installer.
                        installApk(apkFile);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // Dismisses the progress popup so it does not stay open after a failed
                        // download, then reports the failure.
                        popViewProgress.dismiss();
                        showToast("下载失败");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    private void installApk(File apkFile) {
        // The authority is the package name plus ".fileprovider". It has to match the provider
        // declared for the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Read permission lets the installer open the content URI without access to the app's
        // private files.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app handles the package type, the file path is shown instead, and startActivity
        // is never called, so ActivityNotFoundException cannot occur here.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showToast("安装包已下载：" + apkFile.getAbsolutePath());
        }
    }

    @Override
    public void getAppSettingSuccess(DataResult<AppSetting> result) {

    }

    @Override
    public void getNotificationInfoSuccess(DataResult<List<CircleType>> result) {

    }

    @Override
    public void getOssSettingSuccess(DataResult<OssSetting> result) {

    }

    @Override
    public void openSuccess(DataResult<Boolean> result) {

    }

    @Override
    public void closeSuccess(DataResult<Boolean> result) {

    }
}
