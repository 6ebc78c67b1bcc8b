/*
 * Lets the user edit a team introduction and hands the text back to the caller. The screen is
 * started for a result with request code 2000 and gets the current text in the "info" extra. On
 * save it returns the text under "introduce" with RESULT_OK and closes. It uses no presenter, so
 * all the work stays in the view code.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.utils.ToastUtils;
import com.priredor.meidianapp.widget.MTextWatcher;
import com.priredor.meidianapp.widget.TitleBar;

public class TeamIntroduceActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_input)
    EditText vInput;

    /**
     * The caller receives the result in onActivityResult under request code 2000.
     */
    public static void nativeToTeamIntroduceActivity(Activity context, String introduce) {
        Intent intent = new Intent(context, TeamIntroduceActivity.class);
        intent.putExtra("info", introduce);
        context.startActivityForResult(intent, 2000);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // Returning null means this screen has no presenter.
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_team_introduce;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        String info = getIntent().getStringExtra("info");
        if (!TextUtils.isEmpty(info)) {
            vInput.setText(info);
            // Places the cursor after the prefilled text.
            vInput.setSelection(info.length());
        }
        titleBar.setTitle("团队简介");
        titleBar.setBottomLineShow(true);
        titleBar.setRightBtnText("保存", R.color.app_theme_color);
        titleBar.setRightBtnListener(v -> {
            save();
        });
        // The watcher is added after the prefill, so the prefill does not change the save button;
        // the button's first state comes from setRightBtnText.
        vInput.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables save in the theme colour, and emptying the field
                // disables it in enable_color.
                if (s.length() > 0) {
                    titleBar.setRightBtnEnable(true);
                    titleBar.setRightBtnColor(ContextCompat.getColor(TeamIntroduceActivity.this, R.color.app_theme_color));
                } else {
                    titleBar.setRightBtnEnable(false);
                    titleBar.setRightBtnColor(ContextCompat.getColor(TeamIntroduceActivity.this, R.color.enable_color));
                }
            }
        });
    }

    private void save() {
        // Checked again here, so an empty field only shows a toast and the screen stays open.
        if (TextUtils.isEmpty(vInput.getText())) {
            ToastUtils.showToast(this, "请输入简介");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("introduce", vInput.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
