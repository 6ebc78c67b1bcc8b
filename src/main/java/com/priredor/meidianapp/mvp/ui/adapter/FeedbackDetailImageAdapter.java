/*
 * Shows the attachments of a feedback entry as a list of images. Each attachment URL is handed to
 * the app's image loader together with the row's image view, and the adapter keeps no state of its
 * own.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.AttachmentBean;
import com.priredor.meidianapp.utils.ImageLoaderUtil;

public class FeedbackDetailImageAdapter extends BaseQuickAdapter<AttachmentBean, BaseViewHolder> {
    public FeedbackDetailImageAdapter() {
        super(R.layout.item_feedback_detail_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentBean item) {
        ImageLoaderUtil.LoadImage(mContext, item.getAttachmentUrl(), (ImageView) helper.getView(R.id.img_item));
    }

}
