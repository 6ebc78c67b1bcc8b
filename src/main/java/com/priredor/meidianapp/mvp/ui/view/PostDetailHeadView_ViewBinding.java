/*
 * Binds the post detail header. Nine fields of PostDetailHeadView are filled from the source view.
 * The avatar, name and team-name views also get a click listener that forwards the clicked view to
 * target.onViewClicked, so that one method must tell them apart by id. The binding keeps these
 * three views in its own fields so unbind can remove their listeners after nulling the target's
 * fields.
 */
package com.priredor.meidianapp.mvp.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.widget.CircleImageView;
import com.priredor.meidianapp.widget.CustomImageLayout;

public class PostDetailHeadView_ViewBinding implements Unbinder {
  private PostDetailHeadView target;

  /**
   * Held only so unbind can detach the avatar's click listener; the target's own imgAvatar field
   * is nulled separately.
   */
  private View imgAvatarView;

  private View tvNameView;

  private View tvTeamNameView;

  @UiThread
  public PostDetailHeadView_ViewBinding(final PostDetailHeadView target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used instead of one typed lookup because the
    // untyped view is also needed for the listener; the description names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    imgAvatarView = view;
    // The debouncing listener ignores further clicks until its re-enable has been posted to the
    // main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvDate and the fields after it are display only and get no listener.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName' and method 'onViewClicked'");
    target.tvTeamName = Utils.castView(view, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    tvTeamNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadComment = Utils.findRequiredViewAsType(source, R.id.tv_head_comment, "field 'tvHeadComment'", TextView.class);
    target.tvHeadLike = Utils.findRequiredViewAsType(source, R.id.tv_head_like, "field 'tvHeadLike'", TextView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", CustomImageLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvTeamName = null;
    target.tvHeadComment = null;
    target.tvHeadLike = null;
    target.imgLayout = null;
    target.tvContent = null;
    target.tvAddress = null;

    // The anonymous listeners capture target, so they are removed here; otherwise the child views
    // would keep the header reachable after unbind.
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvTeamNameView.setOnClickListener(null);
    tvTeamNameView = null;
  }
}
