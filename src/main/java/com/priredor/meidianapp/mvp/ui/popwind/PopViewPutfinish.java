/*
 * Shows a summary of several disposals as a vertical list. initPopView sets up a RecyclerView with
 * a PutFinishAdapter, and setPopData passes the result list to that adapter. Continue and finish
 * notify the optional OnBtnClickListener and then dismiss. The back image, offset below the status
 * bar, dismisses without notifying.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.RubbishBean;
import com.priredor.meidianapp.mvp.ui.adapter.PutFinishAdapter;

import java.util.List;

public class PopViewPutfinish extends BasePopView {
    public Button btn_continue, btn_finish;
    public ImageView go_back_img;
    /**
     * Created in initPopView, so setPopData can only be used after the view has been built.
     */
    private PutFinishAdapter finishAdapter;
    public RecyclerView recyclerView;

    private OnBtnClickListener onBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public PopViewPutfinish(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater mInflater) {
        View view = mInflater.inflate(R.layout.pop_put_finish, null);
        go_back_img = view.findViewById(R.id.go_back_img);
        recyclerView = view.findViewById(R.id.recyclerView);
        btn_continue = view.findViewById(R.id.btn_continue);
        btn_finish = view.findViewById(R.id.btn_finish);
        btn_continue.setOnClickListener(this);
        btn_finish.setOnClickListener(this);

        go_back_img.setOnClickListener(view1 -> dismiss());

        // Keeps only the width and height of the old params and sets the top margin to the status
        // bar height.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(go_back_img.getLayoutParams()); //取控件当前的布局参数
        linearParams.setMargins(0, ImmersionBar.getStatusBarHeight(activity), 0, 0);// 控件的Y轴偏移量N
        go_back_img.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        finishAdapter = new PutFinishAdapter();
        // A LinearLayoutManager with its default orientation lays the results out as a vertical
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(finishAdapter);
        return view;
    }

    public void setPopData(List<RubbishBean> dataList) {
        finishAdapter.setNewData(dataList);
    }


    @Override
    public void onClick(View v) {
        // Each button calls back first and dismisses afterwards, whether or not a listener was
        // set.
        switch (v.getId()) {
            case R.id.btn_continue:
                if (onBtnClickListener != null) {
                    onBtnClickListener.onContinueClick();
                }
                dismiss();
                break;
            case R.id.btn_finish:
                if (onBtnClickListener != null) {
                    onBtnClickListener.onFinishClick();
                }
                dismiss();
                break;
        }
    }

    /**
     * A distinct type from PopViewPut.OnBtnClickListener, though it has the same two callbacks.
     */
    public interface OnBtnClickListener {
        void onContinueClick();

        void onFinishClick();
    }
}
