/*
 * Shows the images picked for a feedback form. An entry whose path is the ADD_PIC marker acts as
 * the add tile, and every other entry shows a delete icon. A delete tap removes the entry from the
 * adapter data, and once the list is empty it calls back through IListSetVisibility so the host
 * screen can react.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.widget.ShapedImageView;

import java.util.List;

public class FeedbackImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    /**
     * Null when the no-argument constructor is used, which is why the delete handler checks it
     * before calling.
     */
    private IListSetVisibility mListener;
    /**
     * A slot at this index or later keeps its view but hides its image, so at most three images
     * show.
     */
    private int maxImageSize = 3;

    public FeedbackImageAdapter(List<LocalMedia> images, IListSetVisibility iListSetVisibility) {
        super(R.layout.item_feedback_image, images);
        mListener=iListSetVisibility;
    }

    public FeedbackImageAdapter() {
        super(R.layout.item_feedback_image);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(final BaseViewHolder helper, LocalMedia item) {

        final int position = helper.getAdapterPosition();
        // Copies the current params into a new RelativeLayout params object so that only the left
        // margin changes: 6dp for the first slot and 16dp for the rest.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(helper.itemView.getLayoutParams());
        if (position == 0) {
            linearParams.leftMargin= DensityUtil.dip2px(mContext, 6);
        } else {
            linearParams.leftMargin= DensityUtil.dip2px(mContext, 16);
        }
        helper.itemView.setLayoutParams(linearParams);

        ShapedImageView shapedImageView = helper.getView(R.id.img_item);
        final ImageView imageView = helper.getView(R.id.img_delete);

        if (position >= maxImageSize) {
            shapedImageView.setVisibility(View.GONE);
        } else {
            shapedImageView.setVisibility(View.VISIBLE);
        }
        // The add tile shows the add icon and hides the delete icon, so it cannot be removed this
        // way.
        if ("ADD_PIC".equals(item.getPath())) {
            shapedImageView.setImageResource(R.mipmap.ic_feedback_add);
            imageView.setVisibility(View.GONE);
        } else {
            ImageLoaderUtil.LoadImage(mContext, item.getPath(), shapedImageView);
            imageView.setVisibility(View.VISIBLE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the bound position goes stale once an earlier item is removed
                int currentPosition = helper.getAdapterPosition();
                // A negative position means the holder is no longer bound to an item, so there is
                // nothing to remove.
                if (currentPosition < 0) {
                    return;
                }
                remove(currentPosition);
                if(getData().size()==0){
                    if(mListener!=null){
                        mListener.onSetVisibile();
                    }
                }
            }
        });
    }

    /**
     * Implemented by the host and called once a delete leaves the list empty.
     */
    public interface IListSetVisibility{
        void onSetVisibile();
    }
}
