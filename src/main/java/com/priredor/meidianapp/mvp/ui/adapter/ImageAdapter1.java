/*
 * Drives a draggable square grid of picked media, with the ADD_PIC entry serving as the add tile.
 * It differs from the similar grid in three ways: the video check runs only when exactly two items
 * are supplied, the item is used without a null check, and each bind logs the cell width. Video
 * mode, meaning maxImageSize of 1, decides whether a play button opens the item in the video
 * player. Drag moves onto the add tile are refused.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.priredor.meidianapp.MdApp;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.utils.StringUtils;

import java.util.List;

public class ImageAdapter1 extends BaseItemDraggableAdapter<LocalMedia, BaseViewHolder> {

    /**
     * Three for photos and one once the first item is a video. It is also settable from outside
     * after construction.
     */
    private int maxImageSize = 3;

    int imgWidth = DensityUtil.getImageWidth(MdApp.getInstance());

    public ImageAdapter1(List<LocalMedia> images) {
        super(R.layout.item_image, images);
        // Exactly two items, e.g. [video, ADD_PIC], triggers the check. A single item or three or
        // more leave maxImageSize at 3 unless the setter changes it.
        if (mData.size() == 2) {
            switch (StringUtils.isVideo(mData.get(0).getPath()) ? 2 : 1) {
                case 1:
                    maxImageSize = 3;
                    break;
                case 2:
                    maxImageSize = 1;
                    break;
            }
        }
    }

    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    @Override
    protected void convert(final BaseViewHolder helper, final LocalMedia item) {
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(helper.itemView.getLayoutParams());
        linearParams.width = imgWidth;
        linearParams.height = imgWidth;
        helper.itemView.setLayoutParams(linearParams);
        // Logs the view's current width right after new params are set, which may differ from
        // imgWidth until the next layout pass.
        Log.d("imgWidth", "imgWidth" + "========" + (helper.itemView.getWidth()));

        final ImageView imageView = helper.getView(R.id.img_item);
        ImageView imgPlay = helper.getView(R.id.img_play);


        if ("ADD_PIC".equals(item.getPath())) {
            // Binding the add tile turns long-press dragging off for the adapter, and binding any
            // real item turns it back on.
            setToggleDragOnLongPress(false);
            if (mData.size() > 1) {
                imageView.setImageResource(R.mipmap.add_img_br);
            } else {
                imageView.setImageResource(R.mipmap.add_img);
            }
        } else {
            setToggleDragOnLongPress(true);
            ImageLoaderUtil.LoadImage(mContext, item.getPath(), imageView);
        }

        // Play button shown only in video mode and never on the add tile.
        imgPlay.setVisibility(maxImageSize == 1 ? "ADD_PIC".equals(item.getPath()) ? View.GONE : View.VISIBLE : View.GONE);
        imgPlay.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PictureVideoPlayActivity.class);
            intent.putExtra("video_path", item.getPath());
            mContext.startActivity(intent);
        });


    }


    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int viewHolderPosition = getViewHolderPosition(target);
        LocalMedia image = getItem(viewHolderPosition);
        // Leaving the target unmoved keeps the add tile in its position during a drag.
        if ("ADD_PIC".equals(image.getPath())) {
            return;
        }
        super.onItemDragMoving(source, target);
    }

    public void setMaxImageSize(int maxImageSize) {
        this.maxImageSize = maxImageSize;
    }

    public int getMaxImageSize() {
        return maxImageSize;
    }
}
