/*
 * Wraps common Glide requests into an ImageView. Each variant caches both the original and the
 * transformed image on disk and fades the result in over 800 ms. They differ only in cropping and
 * error handling: LoadImageDefault center-crops and shows errorResource on failure, LoadImage
 * center-crops, and LoadHttpImageFix keeps Glide's default scaling.
 */
package com.priredor.meidianapp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderUtil {

    public static void LoadImageDefault(Context context, Object url, ImageView imageView, int errorResource) {
        // errorResource is a drawable resource id, shown only when the load fails.
        Glide.with(context).load(url).apply(new RequestOptions().error(errorResource).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(new DrawableTransitionOptions().crossFade(800)).into(imageView);
    }

    public static void LoadImage(Context context, Object url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(new DrawableTransitionOptions().crossFade(800)).into(imageView);
    }

    public static void LoadHttpImageFix(Context context, Object url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(new DrawableTransitionOptions().crossFade(800)).into(imageView);
    }
}
