/*
 * Connects the @BindView fields of TeamFeedBackDetailActivity to views in its layout and releases
 * them again. The one-argument constructor uses the window's decor view as the search root and
 * passes it to the two-argument one. That constructor looks up each view by id and casts it to the
 * field's type. unbind may be called only once; it nulls the fields so the activity no longer
 * holds the views.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.CircleImageView;
import com.priredor.meidianapp.widget.TitleBar;

public class TeamFeedBackDetailActivity_ViewBinding implements Unbinder {
    private TeamFeedBackDetailActivity target;

    @UiThread
    public TeamFeedBackDetailActivity_ViewBinding(TeamFeedBackDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamFeedBackDetailActivity_ViewBinding(TeamFeedBackDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has a different view type, and the
        // quoted field name appears in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamFeedBackDetailActivity target = this.target;
        // Clearing target before the fields makes a second unbind fail here instead of repeating
        // the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.imgAvatar = null;
        target.tvName = null;
        target.tvContent = null;
        target.rvImg = null;
        target.tvTeam = null;
        target.tvDate = null;
        target.cardView = null;
    }
}
