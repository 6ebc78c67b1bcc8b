/*
 * Lists comments with author name, date and avatar; a reply is rendered as a colored span naming
 * the user it answers.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.MommentMessage;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.utils.StringUtils;

public class CommentAdapter extends BaseQuickAdapter<MommentMessage, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.item_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MommentMessage item) {
        helper.setText(R.id.tv_name, item.getFromUserName());
        helper.setText(R.id.tv_date, item.getMsgCreateDate());
        TextView textView = helper.getView(R.id.tv_content);
        ImageLoaderUtil.LoadImageDefault(mContext, item.getfromHeadImgUrl(), (ImageView) helper.getView(R.id.img_avatar), R.mipmap.ic_default_avatar);
        // isReplies 0 means a top-level comment shown as plain text. Otherwise the text is a black
        // reply prefix, the recipient's name in the theme color, then black ": " plus the message;
        // e.g. toUserName "Ann" and msgText "ok" give the prefix, "Ann", then ": ok".
        if (item.getIsReplies() == 0) {
            textView.setText(item.getMsgText());
        } else {
            textView.setText(StringUtils.getColorText2(ContextCompat.getColor(mContext, R.color.black), "回复 ",
                    ContextCompat.getColor(mContext, R.color.app_theme_color), item.getToUserName(), ContextCompat.getColor(mContext, R.color.black), ": " + item.getMsgText()));
        }
    }
}
