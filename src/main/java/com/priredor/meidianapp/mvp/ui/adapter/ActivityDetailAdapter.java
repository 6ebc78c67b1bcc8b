/*
 * Renders CirclePost entries as post cards with the author's avatar, name, team, text, date,
 * comment and like counts, plus up to three attachment thumbnails. When the adapter is built with
 * an ImageWatcherHelper, tapping a thumbnail hands that helper the full list of attachment URIs
 * and the tapped index for full-screen viewing. Tapping the avatar starts UserActivity for the
 * post's author.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.AttachmentBean;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.ui.activity.UserActivity;
import com.priredor.meidianapp.widget.CircleImageView;
import com.priredor.meidianapp.widget.ShapedImageView;

import java.util.ArrayList;
import java.util.List;

public class ActivityDetailAdapter extends BaseQuickAdapter<CirclePost, BaseViewHolder> {

    /**
     * Opens the full-screen viewer for attachment images; only the three-argument constructor sets
     * it.
     */
    private ImageWatcherHelper iwHelper;

    public ActivityDetailAdapter(int layoutResId, @Nullable List<CirclePost> data) {
        super(layoutResId, data);
    }

    public ActivityDetailAdapter(int layoutResId, @Nullable List<CirclePost> data, ImageWatcherHelper helper) {
        super(layoutResId, data);
        this.iwHelper = helper;
    }

    @Override
    protected void convert(BaseViewHolder helper, CirclePost item) {
        // Posts without an avatar URL show the bundled default avatar instead of passing an empty
        // URL to Glide.
        if (TextUtils.isEmpty(item.getAppHeadImgUrl())) {
            Glide.with(mContext).load(R.mipmap.ic_default_avatar).into((CircleImageView) helper.getView(R.id.img_avatar));
        } else {
            Glide.with(mContext).load(item.getAppHeadImgUrl()).into((CircleImageView) helper.getView(R.id.img_avatar));
        }

        helper.getView(R.id.img_avatar).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, UserActivity.class);
            // The author's id travels under the "user_id" extra key.
            intent.putExtra("user_id", item.getUserId());
            mContext.startActivity(intent);
        });

        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_team, item.getTeamName());
        helper.setText(R.id.tv_content, item.getMomentText());
        helper.setText(R.id.tv_date, item.getPostDateTime());
        // Appending "" turns the int count into a String; the int overload of setText would treat
        // the number as a string resource id.
        helper.setText(R.id.tv_comment, item.getCommentNum() + "");
        helper.setText(R.id.tv_like, item.getLikeNum() + "");
        // Posts of info type 3 show no attachment card at all, so the method stops before any
        // image work.
        if (item.getInfoType() == 3) {
            helper.getView(R.id.cardview).setVisibility(View.GONE);
            return;
        }
        // Shows the card again, since a recycled row may have hidden it for an earlier item.
        helper.setVisible(R.id.cardview, true);
        ShapedImageView imgOne = helper.getView(R.id.img_one);
        ImageView imgTwo = helper.getView(R.id.img_two);
        ImageView imgThree = helper.getView(R.id.img_three);
        // A null attachment list also hides the card; an empty list instead reaches the default
        // branch below.
        if (item.getAppMomentAttachments() == null) {
            helper.getView(R.id.cardview).setVisibility(View.GONE);
            return;
        }
        // Builds the viewer's URI list once per bind; each thumbnail listener captures this list
        // and its own fixed index 0, 1 or 2.
        List<Uri> list = new ArrayList<>();
        for (int i = 0; i < item.getAppMomentAttachments().size(); i++) {
            list.add(Uri.parse(item.getAppMomentAttachments().get(i).getAttachmentUrl()));
        }
        imgOne.setOnClickListener(v -> {
            iwHelper.show(list, 0);
        });
        imgTwo.setOnClickListener(v -> {
            iwHelper.show(list, 1);
        });
        imgThree.setOnClickListener(v -> {
            iwHelper.show(list, 2);
        });
        // Shows as many thumbnails as there are attachments, for counts 1 to 3. With one, the
        // other two stay INVISIBLE and still take space; with two, the third is GONE. Any other
        // count, such as 0 or 4, hides all three thumbnails while the card itself stays visible.
        switch (item.getAppMomentAttachments().size()) {
            case 1:
                imgOne.setVisibility(View.VISIBLE);
                imgTwo.setVisibility(View.INVISIBLE);
                imgThree.setVisibility(View.INVISIBLE);
                Glide.with(mContext).load(item.getAppMomentAttachments().get(0).getAttachmentUrl()).into(imgOne);
                imgOne.setShapeRadius(20);
                break;
            case 2:
                imgOne.setVisibility(View.VISIBLE);
                imgTwo.setVisibility(View.VISIBLE);
                imgThree.setVisibility(View.GONE);
                Glide.with(mContext).load(item.getAppMomentAttachments().get(0).getAttachmentUrl()).into(imgOne);
                Glide.with(mContext).load(item.getAppMomentAttachments().get(1).getAttachmentUrl()).into(imgTwo);
                break;
            case 3:
                imgOne.setVisibility(View.VISIBLE);
                imgTwo.setVisibility(View.VISIBLE);
                imgThree.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.getAppMomentAttachments().get(0).getAttachmentUrl()).into(imgOne);
                Glide.with(mContext).load(item.getAppMomentAttachments().get(1).getAttachmentUrl()).into(imgTwo);
                Glide.with(mContext).load(item.getAppMomentAttachments().get(2).getAttachmentUrl()).into(imgThree);
                break;
            default:
                imgOne.setVisibility(View.GONE);
                imgTwo.setVisibility(View.GONE);
                imgThree.setVisibility(View.GONE);
                break;
        }
    }
}
