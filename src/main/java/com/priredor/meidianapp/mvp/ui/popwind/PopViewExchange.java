/*
 * Shows a dialog that converts points into a second currency at a stored rate and checks the
 * amount typed before passing it on. setTitle must run first, because it computes the maximum that
 * onClick checks against and writes both figures into the title. Confirm sends a valid amount to
 * OnExchangeListener, clears the field and closes the popup, and cancel only closes it.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.ToastUtils;

public class PopViewExchange extends BasePopView{
    public TextView txt_title;
    public TextView txt_sure;
    public TextView txt_cancel;
    public EditText edit_input;
    /**
     * maxScore is the point balance and maxGoden is the most currency it can buy; both are set
     * only by setTitle and are 0 before then.
     */
    private int maxScore,maxGoden;

    private OnExchangeListener onExchangeListener;

    public void setOnExchangeListener(OnExchangeListener onExchangeListener) {
        this.onExchangeListener = onExchangeListener;
    }

    public PopViewExchange(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pop_exchange, null);
        txt_title = view.findViewById(R.id.txt_title);
        txt_sure = view.findViewById(R.id.txt_sure);
        txt_cancel = view.findViewById(R.id.txt_cancel);
        edit_input = view.findViewById(R.id.edit_input);

        // The input gets a white fill, an 8px corner radius and a 1px border in code rather than
        // from the layout.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(activity.getResources().getColor(R.color.white));
        gradientDrawable.setCornerRadius(8);
        gradientDrawable.setStroke(1, activity.getResources().getColor(R.color.background));
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        edit_input.setBackground(gradientDrawable);
        txt_sure.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);

        return view;
    }

    public void setTitle(int goldNum) {
        this.maxScore = goldNum;
        int scoreRate = DataManager.getInstance().getIntegerPre("score_rate", 0);
        // Integer division rounds down: 1050 points at a rate of 100 give 10. When the stored rate
        // is missing or 0, the result is 0 instead of a division by zero.
        maxGoden = scoreRate == 0 ? 0 : maxScore / scoreRate;
        txt_title.setText(getColorText(activity.getResources().getColor(R.color.black_1f),
                activity.getResources().getColor(R.color.app_theme_color),"您当前拥有",maxScore+"","积分，可兑换",maxGoden+"","未来金"));
    }

    /**
     * Builds alternating black and highlighted font runs: str1, str3 and str5 use the first color,
     * and str2 and str4 use the second.
     */
    public Spanned getColorText(int color_black,int color_red,String str1,String str2,String str3,String str4,String str5){
        return Html.fromHtml(
                "<font color='" + color_black + "'>" + str1 + "</font>"
                        + "<font color='" + color_red + "'>" + str2 + "</font>"
                        + "<font color='" + color_black + "'>" + str3 + "</font>"
                        + "<font color='" + color_red + "'>" + str4 + "</font>"
                        + "<font color='" + color_black + "'>" + str5 + "</font>");
    }

    public interface OnExchangeListener{
        void onExChange(long exchange);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txt_sure:
                // An empty field shows a toast and keeps the dialog open without clearing
                // anything.
                if ((TextUtils.isEmpty(edit_input.getText().toString()))){
                    ToastUtils.showToast(activity,"请输入正确的未来金数目");
                }else {
                    long input_num = Long.parseLong(edit_input.getText().toString());
                    // With maxGoden 10, an input of 12 is rejected and the field is cleared; 0 is
                    // rejected the same way. Only 1 through maxGoden reach the listener.
                    if (input_num>maxGoden){
                        ToastUtils.showToast(activity,"积分不够");
                        edit_input.setText("");
                    }else if(input_num==0){
                        ToastUtils.showToast(activity,"请输入正确的未来金数目");
                        edit_input.setText("");
                    }else {
                        edit_input.setText("");
                        // The listener is called without a null check, so it must be set before
                        // the user can confirm.
                        onExchangeListener.onExChange(input_num);
                        dismiss();
                    }
                }
                break;
            case R.id.txt_cancel:
                dismiss();
                break;
        }
    }
}
