/*
 * Shows a dialog with an achievement's state: unlocked with its level, or locked with the points
 * still needed. The caller fills it through setStatus, and the close icon dismisses it.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priredor.meidianapp.R;

public class PopViewLevel extends BasePopView {
    public ImageView img_lock,img_bg,img_close;
    public TextView tv_status;
    public TextView tv_score;

    public PopViewLevel(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pop_show_level, null);
        img_lock = view.findViewById(R.id.img_lock);
        tv_status = view.findViewById(R.id.tv_status);
        tv_score = view.findViewById(R.id.tv_score);
        img_bg = view.findViewById(R.id.img_bg);
        img_close = view.findViewById(R.id.img_close);
        img_close.setOnClickListener(this);


        return view;
    }

    /**
     * Any level above 0 counts as unlocked: the image is shown, the lock is marked selected and
     * the level appears in the text. With level 0, count is used only in the locked message, so
     * setStatus(500, 0) asks for 500 points.
     */
    public void setStatus(int count, int level){
        img_bg.setVisibility(level > 0 ? View.VISIBLE : View.GONE);
        img_lock.setSelected(level > 0);
        tv_status.setText(level > 0 ? "成就解锁！" : "成就未解锁");
        tv_score.setText(level > 0 ? ("恭喜您解锁成就，当前等级为" + level + "级！") : ("获得"+count+"积分解锁成就"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.img_close){
            dismiss();
        }
    }
}
