/*
 * Shows the result of one waste disposal. setPopData fills in the weight, points and type name and
 * picks three illustrations by rubbish type id. The continue and finish buttons call the optional
 * OnBtnClickListener and then dismiss the popup. The back image dismisses it without calling the
 * listener and is pushed down by the status bar height so it sits below the status bar.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.RubbishBean;

public class PopViewPut extends BasePopView {
    public Button btn_continue,btn_finish;
    public ImageView go_back_img;
    public ImageView img_one,img_two,img_three;
    public TextView tv_content,tv_name;

    /**
     * Optional; when it is null, both buttons still dismiss the popup.
     */
    private OnBtnClickListener onBtnClickListener;
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
    public PopViewPut(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater mInflater) {
        View view = mInflater.inflate(R.layout.pop_put, null);
        go_back_img = view.findViewById(R.id.go_back_img);
        tv_name = view.findViewById(R.id.tv_name);
        tv_content = view.findViewById(R.id.tv_content);
        btn_continue = view.findViewById(R.id.btn_continue);
        btn_finish = view.findViewById(R.id.btn_finish);
        img_one = view.findViewById(R.id.img_one);
        img_two = view.findViewById(R.id.img_two);
        img_three = view.findViewById(R.id.img_three);
        btn_continue.setOnClickListener(this);
        btn_finish.setOnClickListener(this);

        // New LinearLayout.LayoutParams built from the current params keep only the width and
        // height. setMargins then sets the top margin to the status bar height, so a 24 px status
        // bar pushes the icon 24 px down.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(go_back_img.getLayoutParams()); //取控件当前的布局参数
        linearParams.setMargins(0,  ImmersionBar.getStatusBarHeight(activity), 0, 0);// 控件的Y轴偏移量N
        go_back_img.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        go_back_img.setOnClickListener(view1 -> dismiss());
        return view;
    }

    /**
     * Requires initPopView to have bound the views first, and data must not be null since its
     * getters are called directly.
     */
    public void setPopData(RubbishBean data) {
        // Weight and score are joined straight into the sentence: a total weight of 2.5 and a
        // score of 10 give "您已投放2.5kg，获得10积分".
        tv_content.setText("您已投放"+data.getTotalWeight()+"kg，获得"+data.getScore()+"积分");

        tv_name.setText(data.getRubbishTypeName());
        // Ids 1 to 10 each select their own set of three mipmap images. Any other id leaves the
        // three ImageViews showing what they held before, from the layout or an earlier call.
        switch (data.getRubbishTypeId()) {
            case 1:
                img_one.setImageResource(R.mipmap.glass_01);
                img_two.setImageResource(R.mipmap.glass_02);
                img_three.setImageResource(R.mipmap.glass_03);
                break;
            case 2:
                img_one.setImageResource(R.mipmap.metal_01);
                img_two.setImageResource(R.mipmap.metal_02);
                img_three.setImageResource(R.mipmap.metal_03);
                break;
            case 3:
                img_one.setImageResource(R.mipmap.plastic_01);
                img_two.setImageResource(R.mipmap.plastic_02);
                img_three.setImageResource(R.mipmap.plastic_03);
                break;
            case 4:
                img_one.setImageResource(R.mipmap.paper_01);
                img_two.setImageResource(R.mipmap.paper_02);
                img_three.setImageResource(R.mipmap.paper_03);
                break;
            case 5:
                img_one.setImageResource(R.mipmap.lamp_01);
                img_two.setImageResource(R.mipmap.lamp_02);
                img_three.setImageResource(R.mipmap.lamp_03);
                break;
            case 6:
                img_one.setImageResource(R.mipmap.battery_01);
                img_two.setImageResource(R.mipmap.battery_02);
                img_three.setImageResource(R.mipmap.battery_03);
                break;
            case 7:
                img_one.setImageResource(R.mipmap.drug_01);
                img_two.setImageResource(R.mipmap.drug_02);
                img_three.setImageResource(R.mipmap.drug_03);
                break;
            case 8:
                img_one.setImageResource(R.mipmap.kitchen_01);
                img_two.setImageResource(R.mipmap.kitchen_02);
                img_three.setImageResource(R.mipmap.kitchen_03);
                break;
            case 9:
                img_one.setImageResource(R.mipmap.fabric_01);
                img_two.setImageResource(R.mipmap.fabric_02);
                img_three.setImageResource(R.mipmap.fabric_03);
                break;
            case 10:
                img_one.setImageResource(R.mipmap.other_01);
                img_two.setImageResource(R.mipmap.other_02);
                img_three.setImageResource(R.mipmap.other_03);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // The listener is notified before dismiss, so its callback runs while the popup is still
        // showing.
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
     * Callbacks for the two buttons; both are followed by dismiss, so implementations need not
     * close the popup.
     */
    public interface OnBtnClickListener {
        void onContinueClick();
        void onFinishClick();
    }
}
