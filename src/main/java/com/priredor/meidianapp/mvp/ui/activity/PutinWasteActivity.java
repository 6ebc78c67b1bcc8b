/*
 * Shows a vertical list built from PutinSucceedAdapter inside R.layout.activity_putinsucceed.
 * bindView fills the list's data with three short strings and hands them to the adapter before
 * attaching it. There is no presenter and no data loading.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.ui.adapter.PutinSucceedAdapter;
import com.priredor.meidianapp.utils.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PutinWasteActivity extends BaseActivity {
    @BindView(R.id.putin_RecyclerView)
    RecyclerView putin_RecyclerView;
    /**
     * Backing list for the adapter; bindView appends to it and never clears it.
     */
    List<String> data =new ArrayList<>();

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        putin_RecyclerView.setLayoutManager(myLinearLayoutManager);
        // The loop adds "0", "1" and "2", so the adapter shows three rows.
        for (int i= 0;i<3;i++)
        {
            data.add(""+i);
        }
        PutinSucceedAdapter putinSucceedAdapter = new PutinSucceedAdapter();
        // The data is set before setAdapter, so the first layout pass already has all three rows.
        putinSucceedAdapter.setNewData(data);
        putin_RecyclerView.setAdapter(putinSucceedAdapter);

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_putinsucceed;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }
}
