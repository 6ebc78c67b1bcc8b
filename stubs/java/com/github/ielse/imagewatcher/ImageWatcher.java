// Stand-in for ImageWatcher 1.x (com.github.ielse.imagewatcher.ImageWatcher): a full-screen black view paging
// through pictures, each loaded by the app's Loader into an ImageView, with "n/total" at the top. A tap closes it;
// a long press reports the picture to the OnPictureLongPressListener.
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageWatcher extends FrameLayout {

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    private final ViewPager viewPager;
    private final TextView indexView;
    private final List<Uri> urlList = new ArrayList<>();
    private Loader loader;
    private OnPictureLongPressListener longPressListener;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        setVisibility(GONE);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexView = new TextView(context);
        indexView.setTextColor(Color.WHITE);
        indexView.setTextSize(16);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (40 * getResources().getDisplayMetrics().density);
        addView(indexView, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    void setLoader(Loader loader) {
        this.loader = loader;
    }

    void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        this.longPressListener = listener;
    }

    /**
     * Opens the watcher on urlList at position.
     */
    void show(List<Uri> urlList, int position) {
        this.urlList.clear();
        this.urlList.addAll(urlList);
        viewPager.setAdapter(new PictureAdapter());
        viewPager.setCurrentItem(position, false);
        showIndex(position);
        setVisibility(VISIBLE);
        bringToFront();
    }

    /**
     * Closes the watcher if it is showing; true when it was.
     */
    boolean handleBackPressed() {
        if (getVisibility() == VISIBLE) {
            dismiss();
            return true;
        }
        return false;
    }

    private void dismiss() {
        setVisibility(GONE);
        viewPager.setAdapter(null);
    }

    private void showIndex(int position) {
        indexView.setText(urlList.size() > 1 ? (position + 1) + "/" + urlList.size() : "");
    }

    private class PictureAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Each page is a plain ImageView, so pictures cannot be pinched, double-tapped to zoom
            // or dragged down to close, all of which the real ImageWatcher offers.
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            final Uri uri = urlList.get(position);
            imageView.setOnClickListener(v -> dismiss());
            imageView.setOnLongClickListener(v -> {
                if (longPressListener != null) {
                    longPressListener.onPictureLongPress(imageView, uri, position);
                }
                return true;
            });
            container.addView(imageView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (loader != null) {
                loader.load(getContext(), uri, new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        imageView.setImageDrawable(errorDrawable);
                    }
                });
            }
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
