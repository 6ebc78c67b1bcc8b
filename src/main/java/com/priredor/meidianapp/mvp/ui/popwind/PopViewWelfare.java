/*
 * A popup confirming an exchange: setTitle shows the exchanged amount between two fixed phrases,
 * and the single confirm button closes the popup. initPopView inflates the layout, keeps the title
 * and button views and routes the button's clicks to this object's onClick. setTitle writes into
 * txt_title, so it works only once initPopView has set that view.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.utils.StringUtils;

public class PopViewWelfare extends BasePopView {
    public TextView txt_title;
    public TextView txt_sure;

    public PopViewWelfare(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pop_welfare, null);
        txt_title = view.findViewById(R.id.txt_title);
        txt_sure = view.findViewById(R.id.txt_sure);
        txt_sure.setOnClickListener(this);
        return view;
    }

    public void setTitle(int lives) {
        txt_title.setText(StringUtils.getColorText2(activity.getResources().getColor(R.color.black_1f), "您已成功兑换", activity.getResources().getColor(R.color.app_theme_color), lives + "", activity.getResources().getColor(R.color.black_1f), "未来金"));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_sure:
                dismiss();
                break;
        }
    }
}
