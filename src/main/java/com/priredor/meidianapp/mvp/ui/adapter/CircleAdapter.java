/*
 * Binds CirclePost entries for a feed: the attachment grid is delegated to CustomImageLayout with
 * the shared ImageWatcherHelper, while the row gets the avatar, name, date, text, counts and like
 * state. Like and arrow taps are routed to the adapter's item-child click listener for the hosting
 * screen, and avatar taps open UserActivity. startAima is a separate helper for animating a view's
 * rotation.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.ui.activity.UserActivity;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.widget.CustomImageLayout;

public class CircleAdapter extends BaseQuickAdapter<CirclePost, BaseViewHolder> {

    private ImageWatcherHelper iwHelper;

    public CircleAdapter(ImageWatcherHelper iwHelper, int layoutResId) {
        super(layoutResId);
        this.iwHelper = iwHelper;
    }

    @Override
    protected void convert(BaseViewHolder helper, CirclePost item) {
        CustomImageLayout layout = helper.getView(R.id.img_layout);
        layout.setData(item.getInfoType(), item.getAppMomentAttachments(), iwHelper);
        ImageLoaderUtil.LoadImageDefault(mContext, item.getAppHeadImgUrl(), (ImageView) helper.getView(R.id.img_avatar), R.mipmap.ic_default_avatar);
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_date, item.getPostDateTime());
        helper.setText(R.id.tv_content, item.getMomentText());
        // Removes the text line from the layout (GONE) when the post has no text.
        helper.setGone(R.id.tv_content, !TextUtils.isEmpty(item.getMomentText()));
        helper.setText(R.id.tv_like, item.getLikeNum() + "");
        helper.setText(R.id.tv_comment, item.getCommentNum() + "");
        // Mirrors the item's isPraise flag in the like view's selected state, so a state selector
        // can style it.
        helper.getView(R.id.tv_like).setSelected(item.isPraise());
        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.img_arrow);
        helper.addOnClickListener(R.id.img_avatar);
        helper.getView(R.id.img_avatar).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, UserActivity.class);
            intent.putExtra("user_id", item.getUserId());
            mContext.startActivity(intent);
        });
    }

    /**
     * Rotates from 0 to 180 degrees when isOpen is true and from 180 back to 0 otherwise, each
     * over 500 ms; the start angle is fixed, so the view jumps to it before animating.
     */
    public void startAima(View view, boolean isOpen) {
        if (isOpen) {
            ObjectAnimator oa = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f);
            oa.setDuration(500);
            oa.start();
        } else {
            ObjectAnimator oa = ObjectAnimator.ofFloat(view, "rotation", 180f, 0f);
            oa.setDuration(500);
            oa.start();
        }
    }

}
