/*
 * Lets the user search places by keyword within a city through the Tencent location search service
 * and return one chosen place to the caller. nativeToSearchActivity starts it for a result with a
 * title and a city. Typing or the keyboard search action calls doSearchQuery, which forwards a
 * success to responselinstener only when it answers the latest request and page. The confirm
 * button packs the selected Poi into a MyPoi under the "PoiItem" extra and finishes with
 * RESULT_OK. The permissions in AppConfig.needPermissions are requested on start.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.bean.MyPoi;
import com.priredor.meidianapp.mvp.ui.adapter.TeamAddressAdapter;
import com.priredor.meidianapp.utils.AppConfig;
import com.priredor.meidianapp.widget.MTextWatcher;
import com.priredor.meidianapp.widget.TitleBar;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.tools.net.http.HttpResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址搜索页
 */
public class SearchAddressActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private TencentSearch tencentSearch;
    private TeamAddressAdapter mAdapter;
    /**
     * City used as the search region and copied into the returned MyPoi; it is null if the caller
     * passed no "city" extra.
     */
    private String mCity;
    private int pageNum = 1;
    /**
     * Raised for every request sent; only the response to the latest request is shown.
     */
    private int searchSeq = 0;

    /**
     * The caller receives the chosen place in onActivityResult under the requestCode it passed
     * here.
     */
    public static void nativeToSearchActivity(Activity activity, String title, String city, int requestCode) {
        Intent intent = new Intent(activity, SearchAddressActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("city", city);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_release_address;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle(getIntent().getStringExtra("title"));
        mCity = getIntent().getStringExtra("city");
        titleBar.setRightBtnText("确定", R.color.enable_color);
        titleBar.setRightBtnEnable(false);
        titleBar.setRightBtnListener(v -> {
            closeKeyBoard();
            // A row click enables this button, and each new result set disables it again and
            // resets the selection to -1.
            Poi poi = mAdapter.getItem(mAdapter.getSelectPosition());
            // Places whose address is empty or is the literal text "null" are refused, so only
            // places with an address are returned.
            if (TextUtils.isEmpty(poi.address) || "null".equals(poi.address)) {
                showToast("请选择具体地址");
                return;
            }

            MyPoi myPoi = new MyPoi();
            myPoi.setCity(mCity);
            myPoi.setLat(poi.latLng.latitude);
            myPoi.setLng(poi.latLng.longitude);
            myPoi.setTitle(poi.title);
            myPoi.setAddress(poi.address);
            Intent intent = new Intent();
            intent.putExtra("PoiItem", myPoi);
            setResult(RESULT_OK, intent);
            finish();
        });
        checkPermission(AppConfig.needPermissions);
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            // The search key resets to page 1 and searches the trimmed text; an empty keyword only
            // shows a prompt, and returning true marks the action as handled.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyBoard();
                String keyWord = etInput.getText().toString().trim();
                pageNum = 1;
                if (TextUtils.isEmpty(keyWord)) {
                    showToast("请输入关键字搜索");
                } else {
                    doSearchQuery(keyWord);
                }
                return true;
            }
            return false;
        });
        etInput.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts a fresh page-1 search, so fast typing sends many requests, and
                // searchSeq lets only the last one's success reach the list. Clearing the box
                // empties the list instead of searching.
                if (s.length() > 0) {
                    pageNum = 1;
                    doSearchQuery(etInput.getText().toString().trim());
                } else {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new TeamAddressAdapter();
        recyclerView.setAdapter(mAdapter);
        // Load-more requests the next page for the text in the box; when the box is empty nothing
        // is requested.
        mAdapter.setOnLoadMoreListener(() -> {
            if (!TextUtils.isEmpty(etInput.getText().toString())) {
                pageNum++;
                doSearchQuery(etInput.getText().toString());
            }
        }, recyclerView);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            closeKeyBoard();
            mAdapter.setSelectPosition(position);
            titleBar.setRightBtnEnable(true);
            titleBar.setRightBtnColor(ContextCompat.getColor(SearchAddressActivity.this, R.color.app_theme_color));
        });
    }

    /**
     * @param place 根据关键字检索结果
     */
    private void doSearchQuery(String place) {
        if (tencentSearch == null) {
            tencentSearch = new TencentSearch(this);
        }

        SearchParam searchParam = new SearchParam();
        // Asks for up to 20 places per page, limited to mCity's region with autoExtend enabled.
        searchParam.keyword(place).pageIndex(pageNum).pageSize(20).boundary(new SearchParam.Region(mCity).autoExtend(true));
        // seq and page record this request's position. Example: typing "ab" sends seq 1 then seq
        // 2; if the reply to seq 1 arrives last, 1 does not equal 2 and it is dropped. A page
        // change after the request is caught by the page check in the same way.
        final int seq = ++searchSeq;
        final int page = pageNum;
        tencentSearch.search(searchParam, new HttpResponseListener<SearchResultObject>() {
            @Override
            public void onSuccess(int statusCode, SearchResultObject searchResultObject) {
                if (seq == searchSeq && page == pageNum) {
                    responselinstener.onSuccess(statusCode, searchResultObject);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                // Failures are passed on without the sequence check; the shared listener only logs
                // them.
                responselinstener.onFailure(statusCode, responseString, throwable);
            }
        });
    }

    /**
     * Shared handler that turns a search result into adapter rows; it reads the current pageNum to
     * decide between replacing and appending.
     */
    HttpResponseListener responselinstener = new HttpResponseListener<SearchResultObject>() {
        @Override
        public void onSuccess(int statusCode, SearchResultObject searchResultObject) {
            KLog.d("listener", "onSuccess");
            if (searchResultObject == null) {

                return;
            }
            mAdapter.setSelectPosition(-1);
            titleBar.setRightBtnText("确定", R.color.enable_color);
            titleBar.setRightBtnEnable(false);
            List<Poi> poiList = new ArrayList<>();
            // Each result item is copied into a new Poi holding only title, address and latLng,
            // which are the fields the confirm button reads.
            for (int i = 0; i < searchResultObject.data.size(); i++) {
                Poi poi = new Poi();
                poi.title = searchResultObject.data.get(i).title;
                poi.address = searchResultObject.data.get(i).address;
                poi.latLng = searchResultObject.data.get(i).latLng;
                poiList.add(poi);
            }

            if (pageNum == 1) {
                mAdapter.setNewData(poiList);
            } else {
                mAdapter.addData(poiList);
                mAdapter.loadMoreComplete();
            }

            // A page shorter than the page size of 20 ends load-more, for example 7 items on page
            // 3; a full 20-item page leaves it open.
            if (poiList.size() < 20) {
                mAdapter.loadMoreEnd();
            }
        }

        @Override
        public void onFailure(int statusCode, String responseString, Throwable throwable) {
            KLog.d("listener", statusCode + responseString);
        }
    };

    public void checkPermission(String... permissions) {
        // If a requested permission is refused, a dialog that cannot be cancelled lets the user
        // leave this screen or open this app's system settings page.
        new RxPermissions(this).request(permissions).subscribe(aBoolean -> {
            if (!aBoolean) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SearchAddressActivity.this);
                builder.setTitle(getResources().getString(R.string.warn));
                builder.setMessage(getResources().getString(R.string.miss_permission));
                builder.setNegativeButton(getResources().getString(R.string.text_cancel),
                        (dialog, which) -> finish());
                builder.setPositiveButton(getResources().getString(R.string.setting),
                        (dialog, which) -> startAppSettings());
                builder.setCancelable(false);
                builder.show();
            }
        });
    }

    private void startAppSettings() {
        // A failure to open the settings page is only printed, and this screen stays open.
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
