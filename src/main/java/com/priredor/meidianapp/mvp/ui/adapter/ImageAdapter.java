/*
 * Backs a draggable grid of picked media in which a LocalMedia whose path is ADD_PIC acts as the
 * add tile. The constructor checks whether the first item is a video and, if so, lowers
 * maxImageSize to 1. Binding makes each cell a square, loads the media or the add icon, and shows
 * a play button only in video mode. Dragging is switched off while the add tile is bound, and drag
 * moves onto the add tile are refused, so that tile keeps its slot.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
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

public class ImageAdapter extends BaseItemDraggableAdapter<LocalMedia, BaseViewHolder> {

    /**
     * A value of 1 marks video mode. The play icon depends on it, and callers can change it
     * through the setter.
     */
    private int maxImageSize = 3;

    /**
     * Computed once per adapter from the application context, and used as both the width and
     * height of every cell.
     */
    int imgWidth = DensityUtil.getImageWidth(MdApp.getInstance());

    public ImageAdapter(List<LocalMedia> images) {
        super(R.layout.item_image, images);
        // Only lists of two or fewer items are inspected, and the first entry decides. For
        // example, [video, ADD_PIC] gives 1, while [photo, ADD_PIC] keeps 3.
        if (mData.size() <= 2 ) {
            switch (StringUtils.isVideo(mData.get(0).getPath()) ? 2 : 1){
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
        final ImageView imageView = helper.getView(R.id.img_item);
        ImageView imgPlay = helper.getView(R.id.img_play);

        if (item != null) {
            if ("ADD_PIC".equals(item.getPath())) {
                setToggleDragOnLongPress(false);
                // With more than one item, the add tile uses the bordered icon; when it is alone,
                // it uses the plain one.
                if(mData.size()>1){
                    imageView.setImageResource(R.mipmap.add_img_br);
                }else{
                    imageView.setImageResource(R.mipmap.add_img);
                }

            } else {
                setToggleDragOnLongPress(true);
                ImageLoaderUtil.LoadImage(mContext, item.getPath(), imageView);
            }

            // Visible only when maxImageSize is 1 and the item is not the add tile. The click
            // listener is attached either way and opens the item's path in the video player.
            imgPlay.setVisibility(maxImageSize == 1 ? "ADD_PIC".equals(item.getPath()) ? View.GONE : View.VISIBLE : View.GONE);
            imgPlay.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, PictureVideoPlayActivity.class);
                intent.putExtra("video_path", item.getPath());
                mContext.startActivity(intent);
            });
        }

    }


    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int viewHolderPosition = getViewHolderPosition(target);
        LocalMedia image = getItem(viewHolderPosition);
        // Returning without calling super cancels the move when the hovered target is the add
        // tile.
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
