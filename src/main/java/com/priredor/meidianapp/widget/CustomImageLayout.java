package com.priredor.meidianapp.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.priredor.meidianapp.mvp.bean.AttachmentBean;
import com.priredor.meidianapp.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a circle post. infoType 1 lays out up to nine pictures: one picture large, four
 * in two columns, any other count in three; a tap opens the viewer at that picture. infoType 2
 * shows the video's first attachment with a play label; a tap plays it. infoType 3 (text only)
 * and an empty list hide the layout.
 */
public class CustomImageLayout extends ViewGroup {
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_TEXT = 3;
    private static final int MAX_COUNT = 9;

    private final List<ImageView> imageViews = new ArrayList<>();
    private TextView playView;
    private int gap;
    private int count;
    private int columns;
    private boolean single;

    public CustomImageLayout(Context context) {
        super(context);
        init();
    }

    public CustomImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        gap = (int) (4 * getResources().getDisplayMetrics().density);
        playView = new TextView(getContext());
        playView.setText("播放");
        playView.setTextColor(Color.WHITE);
        playView.setTextSize(14);
        playView.setGravity(Gravity.CENTER);
        playView.setBackgroundColor(0x80000000);
        int padding = gap * 2;
        playView.setPadding(padding, padding / 2, padding, padding / 2);
        playView.setVisibility(GONE);
        addView(playView);
    }

    public void setData(int infoType, List<AttachmentBean> attachments, ImageWatcherHelper iwHelper) {
        if (infoType == TYPE_TEXT || attachments == null || attachments.isEmpty()) {
            count = 0;
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (infoType == TYPE_VIDEO) {
            count = 1;
            single = true;
            columns = 1;
        } else {
            count = Math.min(attachments.size(), MAX_COUNT);
            single = count == 1;
            columns = count == 4 ? 2 : 3;
        }
        while (imageViews.size() < count) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(0xFFEEEEEE);
            imageViews.add(imageView);
            // The play label stays the last child, so it is drawn over the pictures.
            addView(imageView, imageViews.size() - 1);
        }
        List<Uri> uris = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            uris.add(Uri.parse(attachments.get(i).getAttachmentUrl()));
        }
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = imageViews.get(i);
            if (i >= count) {
                imageView.setVisibility(GONE);
                imageView.setOnClickListener(null);
                continue;
            }
            imageView.setVisibility(VISIBLE);
            String url = attachments.get(i).getAttachmentUrl();
            ImageLoaderUtil.LoadImage(getContext(), url, imageView);
            if (infoType == TYPE_VIDEO) {
                imageView.setOnClickListener(v -> playVideo(url));
            } else {
                final int index = i;
                imageView.setOnClickListener(v -> iwHelper.show(uris, index));
            }
        }
        if (infoType == TYPE_VIDEO) {
            String url = attachments.get(0).getAttachmentUrl();
            playView.setVisibility(VISIBLE);
            playView.setOnClickListener(v -> playVideo(url));
        } else {
            playView.setVisibility(GONE);
            playView.setOnClickListener(null);
        }
        requestLayout();
    }

    private void playVideo(String url) {
        Intent intent = new Intent(getContext(), PictureVideoPlayActivity.class);
        intent.putExtra("video_path", url);
        getContext().startActivity(intent);
    }

    /**
     * Side of one cell: a third of the width, less the gaps. A single picture or video gets two
     * thirds.
     */
    private int cellSize(int width) {
        int cell = (width - 2 * gap) / 3;
        return single ? cell * 2 + gap : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = cellSize(width);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            imageViews.get(i).measure(cellSpec, cellSpec);
        }
        if (playView.getVisibility() != GONE) {
            playView.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.AT_MOST));
        }
        int rows = (count + columns - 1) / columns;
        setMeasuredDimension(width, rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (count == 0) {
            return;
        }
        int cell = cellSize(r - l);
        for (int i = 0; i < count; i++) {
            int left = (i % columns) * (cell + gap);
            int top = (i / columns) * (cell + gap);
            imageViews.get(i).layout(left, top, left + cell, top + cell);
        }
        if (playView.getVisibility() != GONE) {
            int left = (cell - playView.getMeasuredWidth()) / 2;
            int top = (cell - playView.getMeasuredHeight()) / 2;
            playView.layout(left, top, left + playView.getMeasuredWidth(), top + playView.getMeasuredHeight());
        }
    }
}
