/*
 * Lets the user search for a unit by name and return the chosen entry to the caller. Each change
 * to the input sends the typed text as "companyName" in a JSON body to the presenter, and
 * getCompanyListSuccess replaces the list with the reply. Tapping a row stores it as the adapter's
 * selected position and tints the submit button. Submit returns that row's item under "result". A
 * result arriving for request code 1010 is passed back to the caller the same way.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.Level;
import com.priredor.meidianapp.mvp.bean.NeighborhoodBean;
import com.priredor.meidianapp.mvp.contact.CompanyContact;
import com.priredor.meidianapp.mvp.presenter.CompanyPresenter;
import com.priredor.meidianapp.mvp.ui.adapter.CompanyAdapter;
import com.priredor.meidianapp.mvp.ui.view.CompanyHeadView;
import com.priredor.meidianapp.widget.MTextWatcher;
import com.priredor.meidianapp.widget.TitleBar;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description:    选择单位
 */

public class ChooseComanyActivity extends BaseActivity<CompanyContact.Presenter> implements CompanyContact.View {


    @BindView(R.id.edit_input)
    EditText editInput;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    CompanyAdapter mAdapter;
    private RequestBody body;
    /**
     * Reused for every keystroke, so "companyName" is overwritten each time and only the latest
     * text is sent.
     */
    JSONObject jsonObject = new JSONObject();

    @Override
    public int getContentLayout() {
        return R.layout.activity_choose_comany;
    }

    @Override
    public CompanyPresenter initPresenter() {
        return new CompanyPresenter();
    }

    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("搜索单位");
        titleBar.setRightBtnText(getString(R.string.text_submit));
        titleBar.setLeftBtnListener(v -> finish());
        titleBar.setRightBtnListener(v->{
            // A second tap in quick succession is ignored, so the result is set and finish is
            // called only once.
            if (!DoubleUtils.isFastDoubleClick()){
                // A selected position of -1 means no row has been tapped yet, so the user is asked
                // to choose instead.
                if (mAdapter.getSelectPosition() != -1){
                    Intent intent = new Intent();
                    intent.putExtra("result", mAdapter.getItem(mAdapter.getSelectPosition()));
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    showToast("请选择单位");
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        mAdapter = new CompanyAdapter();
        recyclerview.setAdapter(mAdapter);

        mAdapter.setHeaderView(new CompanyHeadView(this).getContentView());

        // Each text change, including clearing the field, fires a request right away without any
        // delay.
        editInput.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                jsonObject.put("companyName", s.toString());

                // A new body is built from the shared JSON object on each change rather than
                // reusing the previous one.
                body = RequestBody.create(MediaType.parse("application/json"),
                        jsonObject.toString());

                mPresenter.getCompanyList(body);
            }
        });

        // The selection is only recorded here; it is not returned until submit is pressed.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            titleBar.setRightBtnColor(ContextCompat.getColor(ChooseComanyActivity.this,R.color.app_theme_color));
            mAdapter.setSelectPosition(position);
            // Redraws every row so that all of them reflect the new selected position, not just
            // the tapped one.
            mAdapter.notifyDataSetChanged();
            closeKeyBoard();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The NeighborhoodBean from that screen is passed straight back under the same "result"
        // key and this screen closes.
        if (resultCode == RESULT_OK && requestCode == 1010){
            NeighborhoodBean result = (NeighborhoodBean) data.getSerializableExtra("result");
            Intent intent = new Intent();
            intent.putExtra("result",result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void getCompanyListSuccess(DataResult<List<NeighborhoodBean>> result) {
        // The whole list is replaced with whichever response arrives, not merged with the current
        // rows.
        mAdapter.setNewData(result.getData());
    }

    @Override
    public void getLevelListSuccess(DataResult<List<Level>> result) {

    }
}
