/*
 * Shows moment notifications: who acted, when, and either a fixed like message or a comment prefix
 * followed by the comment text, beside a preview of the moment. The preview image comes from the
 * first attachment for info type 1, otherwise from the avatar in the locally stored "user_info"
 * JSON. Taps on information_item go to the adapter's item-child click listener.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.AttachmentBean;
import com.priredor.meidianapp.mvp.bean.MomentMessage;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.utils.ToastUtils;

public class CircleInformationAdapter extends BaseQuickAdapter<MomentMessage, BaseViewHolder> {

    public CircleInformationAdapter() {
        super(R.layout.item_circle_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MomentMessage item) {
        helper.setText(R.id.item_circle_list_name, item.getFromUserName());
        ImageLoaderUtil.LoadImageDefault(mContext, item.getFromHeadImgUrl(), (ImageView) helper.getView(R.id.item_circle_list_img), R.mipmap.ic_default_avatar);
        ImageView itemImg = helper.getView(R.id.img_item);

        helper.setText(R.id.circle_list_time, item.getMsgCreateDate());
        helper.addOnClickListener(R.id.information_item);
        // Type 1 shows a fixed like message; every other type is treated as a comment and appends
        // its text.
        if (item.getMsgType() == 1) {
            helper.setText(R.id.item_circle_list_content, "赞了这条帖子");
        } else {
            helper.setText(R.id.item_circle_list_content, "评论了你：" + item.getMsgText());
        }
        helper.setText(R.id.tv_name, item.getToUserName());
        helper.setText(R.id.tv_content, item.getMomentText());
        // Any exception in the preview step, such as a null or empty attachment list or
        // unparseable stored JSON, is shown as a toast instead of failing the bind.
        try {
            if (item.getInfoType() == 1) {
                //图片
                if (TextUtils.isEmpty(item.getMomentText())) {
                    helper.setText(R.id.tv_content, "分享图片");
                }
                ImageLoaderUtil.LoadImage(mContext, item.getAppMomentAttachments().get(0).getAttachmentUrl(), itemImg);
            } else {
                // Parses the stored entry into a User with fastjson only when it is non-empty.
                if (!TextUtils.isEmpty(DataManager.getInstance().getPrefEntry("user_info"))) {
                    User user=JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class);
                    ImageLoaderUtil.LoadImageDefault(mContext,user.getAppHeadImgUrl(), itemImg, R.mipmap.ic_default_avatar);
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, e.getMessage());
        }
    }
}
