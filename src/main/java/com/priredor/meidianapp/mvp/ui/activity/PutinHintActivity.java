/*
 * Shows the layout R.layout.activity_wasteclassify and does nothing else: it has no presenter,
 * loads no data and sets up no views.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;

public class PutinHintActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_wasteclassify;
    }

    @Override
    public BasePresenter initPresenter() {
        // Returning null means this screen has no presenter, and none of its methods use one.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }
}
