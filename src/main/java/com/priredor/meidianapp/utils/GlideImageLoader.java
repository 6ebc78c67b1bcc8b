/*
 * Adapts Glide to the banner library's ImageLoaderInterface. The banner calls createImageView to
 * get each page view, then displayImage to fill that view.
 */
package com.priredor.meidianapp.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.priredor.meidianapp.widget.ShapedImageView;
import com.youth.banner.loader.ImageLoaderInterface;

public class GlideImageLoader implements ImageLoaderInterface<ShapedImageView> {

    @Override
    public void displayImage(Context context, Object path, ShapedImageView imageView) {
        // path goes to Glide unchanged, so any model Glide can load works here;
        // DiskCacheStrategy.ALL keeps both the source and the decoded image on disk.
        Glide.with(context).load(path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).
                into(imageView);
    }

    @Override
    public ShapedImageView createImageView(Context context) {
        // The corner radius is 10 dp, converted to pixels for the screen density.
        ShapedImageView imageView = new ShapedImageView(context);
        // shape 1: rounded-corner rectangle
        imageView.setShape(1, DensityUtil.dip2px(context, 10));
        return imageView;
    }
}
