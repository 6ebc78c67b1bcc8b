/*
 * Shows a web page inside the app, chosen by the Jump_Type extra: a material or banner item with
 * sharing, or a plain URL for rule, agreement or privacy pages. bindView picks the URL and title
 * and adds the login token for relative URLs and URLs on the configured domain. It then configures
 * and loads the WebView and sets up the share popup. The material is reported to the presenter
 * either when the share callback fires or when the activity resumes after the user left to share.
 * materialsTranspond shows a points popup when the reply is positive, and the activity also
 * answers the page's file picker and location prompts.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.BannerBean;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.MaterialBean;
import com.priredor.meidianapp.mvp.contact.ShareContact;
import com.priredor.meidianapp.mvp.presenter.SharePresenter;
import com.priredor.meidianapp.mvp.ui.popwind.PopIntegral;
import com.priredor.meidianapp.mvp.ui.popwind.PopShareView;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.ShareUtils;
import com.priredor.meidianapp.utils.StringUtils;
import com.priredor.meidianapp.utils.ToastUtils;
import com.priredor.meidianapp.widget.TitleBar;
import com.socks.library.KLog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WebViewActivity extends BaseActivity<ShareContact.Presenter> implements ShareContact.View {

    /**
     * Intent extra keys. Jump_Type holds one of the jump type constants below and decides which of
     * the other keys bindView reads.
     */
    public static final String Jump_Type = "Jump_Type";
    public static final String WEB_URL = "web_url";
    public static final String WEB_BEAN = "web_bean";
    public static final String WEB_BANNER = "web_banner";
    public static final String WEB_TITLE = "web_title";
    public static final int jumpTypeActivity = 0;//素材 MaterialBean
    public static final int jumpTypeRule = 1;//通过规则跳转
    public static final int jumpTypeAgreement = 2;//通过用户协议跳转
    public static final int jumpTypePrivacy = 3;//通过隐私政策跳转
    public static final int jumpTypeBanner = 4;//通过轮播图跳转 BannerBean
    public static final int jumpTypeWebUrl = 5;
    private String mUrl;
    private String mTitle;
    private String summary;
    private String imgUrl;
    /**
     * firstStart stays true until a share target is tapped, and hasGetScore becomes true once the
     * share callback has reported. Together they keep onResume from reporting on the first display
     * or after the callback has already reported.
     */
    private boolean firstStart;
    private boolean hasGetScore;
    /**
     * Sent as materialId in every report; it stays 0 for rule, agreement and privacy pages.
     */
    int materialId = 0;
    MaterialBean materialBean;
    BannerBean bannerBean;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Request code used by take() and checked in onActivityResult. mUploadMessage serves the
     * openFileChooser overloads and mUploadCallbackAboveL serves onShowFileChooser, and each is
     * cleared after its result is delivered.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    PopShareView popShareView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // The title bar's back button steps back through the page history first and closes the
        // activity only when there is no earlier page, the same as onKeyDown.
        titleBar.setLeftBtnListener(v1 -> {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
        });
        // popShareView is assigned near the end of bindView, before any click can reach this
        // listener.
        titleBar.setRightListener(v1 -> popShareView.showPopView());
        firstStart = true;
        // Query string built from two stored preferences joined by a space. Material and banner
        // pages append the id, for example "?token=<type> <login>&materialId=12".
        String token = "?token=" + DataManager.getInstance().getPrefEntry("token_type") + " "
                + DataManager.getInstance().getPrefEntry("login_token");
        switch (getIntent().getIntExtra(Jump_Type, -1)) {
            case jumpTypeActivity:
                titleBar.setImgRightBtn(R.mipmap.ic_share);
                materialBean = (MaterialBean) getIntent().getSerializableExtra(WEB_BEAN);

                // An isExternalLink value of 0 selects the in-app detail file; any other value
                // selects the external link.
                mUrl = materialBean.getIsExternalLink() == 0 ? materialBean.getDetailFileUrl() : materialBean.getExternalLinkUrl();
                mTitle = materialBean.getMaterialTitle();
                summary = materialBean.getSummary();
                materialId = materialBean.getMaterialId();
                token += "&materialId=" + materialBean.getMaterialId();
                imgUrl = materialBean.getTitleImageUrl();
                break;
            case jumpTypeRule:
            case jumpTypeAgreement:
            case jumpTypePrivacy:
                mUrl = getIntent().getStringExtra(WEB_URL);
                mTitle = getIntent().getStringExtra(WEB_TITLE);
                break;
            case jumpTypeBanner:
                titleBar.setImgRightBtn(R.mipmap.ic_share);
                bannerBean = (BannerBean) getIntent().getSerializableExtra(WEB_BANNER);

                mUrl = bannerBean.getIsExternalLink() == 0 ? bannerBean.getDetailFileUrl() : bannerBean.getExternalLinkUrl();
                mTitle = bannerBean.getBannerTitle();
                summary = bannerBean.getSummary();
                token += "&materialId=" + bannerBean.getMaterialId();
                materialId = bannerBean.getMaterialId();
                imgUrl = bannerBean.getImageUrl();
                break;
        }

        titleBar.setTitle(mTitle);

        initWebView();
        if (!TextUtils.isEmpty(mUrl)) {
            String domainNameAddress = DataManager.getInstance().getPrefEntry("domainNameAddress");
            if (!StringUtils.checkUrl(mUrl))
                webview.loadUrl(domainNameAddress + mUrl + token);
            else if (isSameHost(mUrl, domainNameAddress))
                webview.loadUrl(mUrl + token);
            else
                webview.loadUrl(mUrl);
        }

        // On a successful share, sets hasGetScore so the following onResume does not report again,
        // then posts {"materialId": id} as JSON.
        ShareUtils.setOnResultListener(() -> {
            KLog.d("ShareUtils", "分享成功。。。回调");
            hasGetScore = true;
            JSONObject map = new JSONObject();
            map.put("materialId", materialId);
            RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json"), map.toString());
            mPresenter.materialsTranspond(body);
        });

        // This is appended after the page has loaded, so it only changes the share URL built
        // below. Example: "a/b" with materialId 7 becomes "a/b?materialId=7".
        mUrl += "?materialId=" + materialId;
        popShareView = new PopShareView(this);
        popShareView.setShareClick(share_id -> {
            popShareView.dismiss();
            // Resetting both flags makes onResume report when the user returns from the share
            // screen, unless the result listener has reported first.
            hasGetScore = false;
            firstStart = false;
            // Same rule as the page load: a value that checkUrl rejects gets the stored domain
            // prefix. Each target also appends webTime with the current milliseconds, so every
            // share has a different URL.
            String url = "";
            if (StringUtils.checkUrl(mUrl))
                url = mUrl;
            else
                url = DataManager.getInstance().getPrefEntry("domainNameAddress") + mUrl;
            switch (share_id) {
                case R.id.friends_ll:
                    ShareUtils.shareWeb(this, url + "&webTime=" + System.currentTimeMillis(), mTitle, summary, imgUrl, R.mipmap.app_icon, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.weChat_ll:
                    ShareUtils.shareWeb(this, url + "&webTime=" + System.currentTimeMillis(), mTitle, summary, imgUrl, R.mipmap.app_icon, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.microBlog_ll:
                    ShareUtils.shareWeb(this, url + "&webTime=" + System.currentTimeMillis(), mTitle, summary, imgUrl, R.mipmap.app_icon, SHARE_MEDIA.SINA);
                    break;
                case R.id.qq_ll:
                    ShareUtils.shareWeb(this, url + "&webTime=" + System.currentTimeMillis(), mTitle, summary, imgUrl, R.mipmap.app_icon, SHARE_MEDIA.QQ);
                    break;
                case R.id.share_cancel:
                    popShareView.dismiss();
                    break;
            }
        });
    }

    @Override
    public void initData() {

    }

    private static boolean isSameHost(String url, String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(baseUrl).getHost());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the first display and any resume after the share callback has already reported.
        if (!firstStart && !hasGetScore) {
            httpShareScore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to UMShareAPI so the sharing library can finish its own flows, then
        // handles the file chooser.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) {
                return;
            }
            // A cancelled pick or missing data gives null, and the callback is still invoked with
            // it so the page's pending request is answered.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Builds the Uri array for the onShowFileChooser callback from every item of a
        // multi-select ClipData; a single data URI, when present, replaces that array.
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        // Clearing the field after delivery means a later result with this request code finds no
        // callback and returns early in onActivityResult.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    @Override
    public SharePresenter initPresenter() {
        return new SharePresenter();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);         //支持缩放
        webSettings.setBlockNetworkImage(false);//显示图片
        webSettings.setDomStorageEnabled(false);//不使用本地存储
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        // Applied only on API 22 and later.
        if (Build.VERSION.SDK_INT > 21) {
            WebSettings webSettings1 = webview.getSettings();
            webSettings1.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            // onPageStarted shows the loading dialog and onPageFinished hides it, so every
            // navigation inside the page, redirects included, shows and hides it once.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingDialog("");
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            // 配置定位权限
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The answer reaches the page only through callback.invoke from the two buttons,
                // and the dialog cannot be dismissed any other way.
                new AlertDialog.Builder(WebViewActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))//第二个参数是是否同意定位权限，第三个是是否希望内核记住
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .setCancelable(false)
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that this activity holds the callback, which
                // onActivityResultAboveL must answer later.
                mUploadCallbackAboveL = filePathCallback;
                take();
                return true;
            }

            // These overloads are not @Override methods. Each stores a single-Uri callback that
            // onActivityResult answers with one Uri or null.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadMessage = valueCallback;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                mUploadMessage = valueCallback;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mUploadMessage = valueCallback;
                take();
            }
        });
        // Any download the page starts opens the market details page for this app's package
        // instead of downloading the file.
        webview.setDownloadListener((s, s1, s2, s3, l) -> goToMarket(WebViewActivity.this, "com.priredor.meidianapp"));
    }

    /**
     * When no app handles market: links, the exception is only printed and nothing else happens.
     */
    public static void goToMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    //调取本地相册
    private void take() {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the pick to images that can be opened
        // as a stream. The result returns to onActivityResult under FILECHOOSER_RESULTCODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key steps back through the page history before falling back to the
        // default behavior.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the same JSON body as the share callback; both go to the presenter's
     * materialsTranspond.
     */
    private void httpShareScore() {
        JSONObject map = new JSONObject();
        map.put("materialId", materialId);
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json"), map.toString());
        mPresenter.materialsTranspond(body);
    }

    @Override
    public void materialsTranspond(DataResult<Integer> result) {
        if (result.isSuccess()) {
            // A positive value is the score to show. The popup is posted on the title bar 500 ms
            // later and is skipped if the activity is finishing.
            if (result.getData() > 0) {
                PopIntegral popIntegral = new PopIntegral(this);
                popIntegral.setSingScore(result.getData() + "");
                popIntegral.setSign_hint("公益分享");
                popIntegral.setSign_img(R.mipmap.share_integral);
                if (!isFinishing())
                    titleBar.postDelayed(popIntegral::showPopView, 500);
            }
        } else {
            // On failure, the server's message is shown as a toast.
            ToastUtils.showToast(this, result.getMessage());
        }
    }


}
