/*
 * Supplies images to ImageWatcher through Glide and forwards Glide's start, ready and failure
 * events to the watcher's LoadCallback. Before loading, it reads an image size encoded in the URI
 * path. For images taller than the limit it requests a height-capped, center-cropped version
 * instead of the full image.
 */
package com.priredor.meidianapp.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcher;

public class GlideSimpleLoader implements ImageWatcher.Loader {

    @Override
    public void load(Context context, Uri uri, final ImageWatcher.LoadCallback lc) {
        String path = uri.getPath();
        // The size sits between the last underscore and the last dot: a path ending in
        // _1080*5000.jpg gives 1080*5000. With no underscore the slice starts at index 0; with no
        // dot the start passes the end and the size text is empty.
        int sizeStart = path.lastIndexOf("_") + 1;
        int sizeEnd = path.lastIndexOf(".");
        String pathSize = sizeStart <= sizeEnd ? path.substring(sizeStart, sizeEnd) : "";
        int[] size = new int[2];
        // Only a width*height pair is parsed, and any other text leaves both values at 0, which
        // takes the plain branch. A non-numeric part around the star makes parseInt throw.
        if (pathSize.contains("*")) {
            size[0] = Integer.parseInt(pathSize.split("\\*")[0]);
            size[1] = Integer.parseInt(pathSize.split("\\*")[1]);
        }
        // For the example above, 5000 exceeds 4096, so Glide targets 1080 by 4096 pixels with
        // center crop. That keeps the full width and cuts off the extra height.
        if (size[1] > 4096) {
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().override(size[0], 4096).centerCrop()).load(uri).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    lc.onResourceReady(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    lc.onLoadFailed(errorDrawable);
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    lc.onLoadStarted(placeholder);
                }
            });
        } else {
            // Images of normal or unknown height load at Glide's default size with no override.
            Glide.with(context).load(uri).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    lc.onResourceReady(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    lc.onLoadFailed(errorDrawable);
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    lc.onLoadStarted(placeholder);
                }
            });
        }
    }
}
