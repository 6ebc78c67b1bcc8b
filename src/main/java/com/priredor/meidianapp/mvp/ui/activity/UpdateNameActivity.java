/*
 * Lets the user edit a name and hands it back to the screen that opened it: save returns the text
 * of update_name_tv as the "userName" extra with RESULT_OK, and back closes the screen without a
 * result.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;

public class UpdateNameActivity extends BaseActivity {
    @BindView(R.id.update_name_tv)
    TextView update_name_tv;

    @Override
    public int getContentLayout() {
        return R.layout.activity_update_user_name;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @OnClick({R.id.update_name_save, R.id.back_userInfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update_name_save://完成
                // The text is returned exactly as typed, with no trimming or checks, so an empty
                // name is sent back too.
                String userName = update_name_tv.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("userName",userName);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.back_userInfo://返回
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
                break;


        }
    }
}
