/*
 * Pages through a caller-built list of ImageView pages in a ViewPager; each page object is the
 * view itself, added to the container when created and removed when destroyed.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class BrowsePictureAdapter extends PagerAdapter {

    private List<ImageView> mList;

    public BrowsePictureAdapter(List<ImageView> list) {
        mList = list;
    }

    public void setData(List<ImageView> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is both added and returned as the page key, which is why isViewFromObject
        // compares by identity.
        container.addView(mList.get(position % mList.size()));
        return mList.get(position % mList.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and rebuild every page on notifyDataSetChanged,
        // so views swapped in by setData get shown.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
