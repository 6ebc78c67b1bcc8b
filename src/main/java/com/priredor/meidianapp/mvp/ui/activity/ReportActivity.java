/*
 * Collects a free-text report about one moment and sends it through the circle presenter. bindView
 * reads the moment id from the launching intent and wires the title-bar submit button. That button
 * builds a JSON body of the id and the trimmed content and hands it to addWhistleblowing. The
 * presenter's answer arrives in addWhistleblowingSuccess, which shows a toast and on success
 * closes the screen after a delay. A text watcher keeps a character counter beside the input, and
 * the other CircleContact.View callbacks have empty bodies here.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.CircleType;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.MommentMessage;
import com.priredor.meidianapp.mvp.contact.CircleContact;
import com.priredor.meidianapp.mvp.presenter.CirclePresenter;
import com.priredor.meidianapp.widget.MTextWatcher;
import com.priredor.meidianapp.widget.TitleBar;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 添加举报
 */
public class ReportActivity extends BaseActivity<CircleContact.Presenter> implements CircleContact.View {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.edit_input)
    EditText editInput;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Id of the moment being reported; it is 0 when the launching intent has no "momentId" extra,
     * and that 0 is sent unchanged.
     */
    private int momentId;

    @Override
    public int getContentLayout() {
        return R.layout.activity_report;
    }

    @Override
    public CirclePresenter initPresenter() {
        return new CirclePresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        momentId = getIntent().getIntExtra("momentId", 0);
        titleBar.setTitle("举报");
        titleBar.setRightBtnText("提交", R.color.app_theme_color);
        titleBar.setBottomLineShow(true);
        titleBar.setRightBtnListener(v -> {
            // Taps that DoubleUtils.isFastDoubleClick reports as rapid repeats are ignored, so one
            // tap burst sends at most one report.
            if (!DoubleUtils.isFastDoubleClick()) {
                String content = editInput.getText().toString().trim();
                // The text is trimmed before this check, so input made only of whitespace counts
                // as empty and nothing is sent.
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入举报内容");
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("momentId", momentId);
                jsonObject.put("content", content);
                // The body is the JSON text of the two fields, for example momentId 12 with
                // content "spam", posted with the application/json media type.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                mPresenter.addWhistleblowing(requestBody);
            }
        });

        editInput.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200, for example "37/200" after 37 characters;
                // this listener only displays the count and does not cap the text.
                tvNum.setText(s.length() + "/200");
            }
        });
    }

    @Override
    public void getShowTypeSuccess(DataResult<List<CircleType>> dataResult) {

    }

    @Override
    public void addShieldUserSuccess(DataResult<String> dataResult) {

    }

    @Override
    public void addShieldMomentSuccess(DataResult<String> dataResult) {

    }

    @Override
    public void addWhistleblowingSuccess(DataResult<String> dataResult) {
        // On success the toast is shown and finish runs one second later through the input view's
        // message queue, so the toast appears before the screen closes; on failure the server
        // message is shown and the screen stays open for another try.
        if (dataResult.isSuccess()) {
            showToast("举报成功");
            editInput.postDelayed(() -> finish(), 1000);
        } else {
            showToast(dataResult.getMessage());
        }

    }

    @Override
    public void getCircleUnreadMsgCountSuccess(DataResult<Integer> dataResult) {

    }

    @Override
    public void getPostDetailCommentListSuccess(DataResult<ListResponse<MommentMessage>> dataResult) {

    }

    @Override
    public void getPostListSuccess(DataResult<ListResponse<CirclePost>> dataResult) {

    }

    @Override
    public void checkFirstRelease(DataResult<Integer> dataResult) {

    }

    @Override
    public void commentPostSuccess(DataResult<MommentMessage> dataResult) {

    }

    @Override
    public void deletePostSuccess(DataResult<String> dataResult) {

    }

    @Override
    public void deleteCommentSuccess(DataResult<String> dataResult) {

    }

    @Override
    public void zanPostSuccess(DataResult<Boolean> dataResult) {

    }

    @Override
    public void releasePostSuccess(DataResult<String> dataResult) {

    }

    @Override
    public void getPostDetailSuccess(DataResult<CirclePost> dataResult) {

    }
}
