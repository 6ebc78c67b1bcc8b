/*
 * Shows the user's messages as four swipeable pages with a row of text tabs above them. bindView
 * creates one UserMessageFragment per page, each with a different "type" argument, and joins the
 * ViewPager to a MagicIndicator whose tabs switch pages when tapped. The tab titles and the
 * fragment list rely on the same order, so index i names page i. initData clears the user_msg
 * preference, which HomeFragment reads on resume to mark the notice icon.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.presenter.UserNotificationPresenter;
import com.priredor.meidianapp.mvp.ui.adapter.BasePagerAdapter;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class InformationFragment extends BaseFragment {
    /**
     * Filled only by getFragments and given to the pager adapter, whose page order follows this
     * list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private BasePagerAdapter mAdapter;
    @BindView(R.id.viewpager)
    ViewPager vViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * The tab count comes from this array, so it must keep the same length and order as the pages
     * built in getFragments.
     */
    String[] pagerTitle = {"全部", "投放记录", "订单", "其他"};

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mAdapter = new BasePagerAdapter(getChildFragmentManager(), getFragments());
        vViewPager.setAdapter(mAdapter);
        // Forwards scroll, selection and state changes so the tab highlight follows swipes.
        vViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });


        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pagerTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                // Each tab gets a quarter of the screen width; on a 1080px screen that is 270px,
                // so the four tabs fill one row.
                titleView.setWidth(DensityUtil.getScreenWidth(getContext()) / 4);

                titleView.setText(pagerTitle[index]);
                titleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.gray_8e));
                titleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.black));
                // Tapping tab i moves the pager to page i, which relies on the titles and
                // fragments sharing an order.
                titleView.setOnClickListener(v -> vViewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null supplies no indicator view, so the selected tab is shown only by
                // its title color.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vViewPager);

    }

    /**
     * Builds pages with types 0 to 3 in title order; each new Bundle carries only the "type" key
     * for its page.
     */
    private List<Fragment> getFragments() {
        Bundle b = new Bundle();
        b.putInt("type", 0);
        fragments.add(UserMessageFragment.newInstance(UserMessageFragment.class, b));
        Bundle b1 = new Bundle();
        b1.putInt("type", 1);
        fragments.add(UserMessageFragment.newInstance(UserMessageFragment.class, b1));


        Bundle b2 = new Bundle();
        b2.putInt("type", 2);
        fragments.add(UserMessageFragment.newInstance(UserMessageFragment.class, b2));

        Bundle b3 = new Bundle();
        b3.putInt("type", 3);
        fragments.add(UserMessageFragment.newInstance(UserMessageFragment.class, b3));

        return fragments;
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_information;
    }

    @Override
    public void initData() {
        // Opening this screen counts as reading user messages, so the flag HomeFragment checks is
        // reset.
        DataManager.getInstance().setBooleanPre("user_msg", false);
    }

    @Override
    public UserNotificationPresenter initPresenter() {
        // No presenter is created, and this class never uses one.
        return null;
    }
}
