/*
 * Shows a static confirmation page, opened through the static helper with an intent that carries
 * no extras, and turns on the title bar's bottom line once the views are bound.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.widget.TitleBar;

public class InitiateSuccessActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Builds an explicit intent with no extras, so the page takes no input from its caller.
     */
    public static void nativeToInitiateSuccessActivity(Context context) {
        Intent intent = new Intent(context,InitiateSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_initiate_success;
    }

    /**
     * Nothing is loaded; the page only shows its layout.
     */
    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setBottomLineShow(true);
    }

    /**
     * No presenter is created, since the page makes no requests.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }
}
