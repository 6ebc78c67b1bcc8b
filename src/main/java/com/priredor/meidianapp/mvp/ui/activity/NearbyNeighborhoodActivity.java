/*
 * Lets the user type a neighbourhood name and submit it; the presenter posts it and calls
 * insertTempNeighborhood with the reply. The title bar's right button starts the request, and a
 * successful reply closes the screen with the new id and name as its result.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.contact.NearbyNeighborhoodContact;
import com.priredor.meidianapp.mvp.presenter.NearbyNeighborhoodPresenter;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.widget.TitleBar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 新增小区: submits a neighbourhood missing from the street chosen on UpdateUserInfoActivity
 * ("streetId") for review, and hands its "tempNeighborhoodId" and "neighborhoodName" back.
 */
public class NearbyNeighborhoodActivity extends BaseActivity<NearbyNeighborhoodContact.Presenter> implements NearbyNeighborhoodContact.View {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.edit_input)
    EditText editInput;

    @Override
    public NearbyNeighborhoodPresenter initPresenter() {
        return new NearbyNeighborhoodPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_nearby_neighborhood;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("新增小区");
        titleBar.setBottomLineShow(true);
        titleBar.setRightBtnText(getString(R.string.text_submit));
        titleBar.setRightBtnListener(v -> {
            // A second tap right after the first is dropped, so one name is not submitted twice.
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            // Names that are empty or only spaces are refused; the trimmed text is what gets sent.
            if (TextUtils.isEmpty(editInput.getText().toString().trim())) {
                showToast("请输入小区名称");
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("neighborhoodName", editInput.getText().toString().trim());
            // streetId falls back to 0 when the extra is absent, and CreateUserId to 0 when no
            // user id is stored.
            jsonObject.put("streetId", getIntent().getIntExtra("streetId", 0));
            jsonObject.put("CreateUserId", DataManager.getInstance().getIntegerPre("user_id", 0));
            showLoadingDialog("");
            // The JSON text is sent as the request body with the application/json type.
            mPresenter.insertTempNeighborhood(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void insertTempNeighborhood(DataResult<Integer> model) {
        // On success the name is read again from the input, trimmed as when sent; on failure the
        // server's message is shown and the screen stays open.
        if (model.isSuccess()) {
            Intent intent = new Intent();
            intent.putExtra("tempNeighborhoodId", model.getData());
            intent.putExtra("neighborhoodName", editInput.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showToast(model.getMessage());
        }
    }
}
