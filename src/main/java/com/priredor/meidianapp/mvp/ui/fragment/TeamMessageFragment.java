/*
 * Shows two MessageFragment pages in a ViewPager under a two-tab MagicIndicator. One page is built
 * with "type" 1 and the other with "type" 2. bindView creates the pager adapter from getFragments,
 * forwards pager scroll events to the indicator, and installs a CommonNavigator whose titles
 * switch pages when tapped. The title count comes from pagerTitle, so it has to stay in step with
 * the two fragments that getFragments adds. No presenter is used here; the child pages do their
 * own loading.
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
import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.ui.adapter.BasePagerAdapter;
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

public class TeamMessageFragment extends BaseFragment {
    private BasePagerAdapter mAdapter;
    @BindView(R.id.viewpager)
    ViewPager vViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Tab labels in page order; the label at index i names the fragment at position i in
     * fragments.
     */
    String[] pagerTitle = new String[]{"我接受的", "我反馈的"};


    @Override
    public int getContentLayout() {
        return R.layout.fragment_team_message;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // Returns no presenter, since this screen requests nothing itself.
        return null;
    }

    /**
     * Holds the child pages handed to the adapter; getFragments fills it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        mAdapter = new BasePagerAdapter(getChildFragmentManager(), getFragments());
        vViewPager.setAdapter(mAdapter);
        // Forwards every pager event to the indicator, so the highlighted title follows swipes as
        // well as taps.
        vViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                magicIndicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magicIndicator.onPageScrollStateChanged(i);
            }
        });
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pagerTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Each title takes half the screen width, so the two tabs together span the
                // screen.
                simplePagerTitleView.setWidth(DensityUtil.getScreenWidth(getContext()) / 2);
                simplePagerTitleView.setText(pagerTitle[i]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.gray_8e));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.black));
                // Tapping title i selects page i; the page change listener then updates the
                // indicator.
                simplePagerTitleView.setOnClickListener(v -> vViewPager.setCurrentItem(i));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline, so the selected tab is shown only by its
                // title color.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vViewPager);

    }

    @Override
    public void initData() {

    }

    /**
     * Appends two MessageFragment instances: position 0 gets "type" 1 and position 1 gets "type"
     * 2. Each has its own Bundle so their arguments stay separate. Returns the shared list that
     * the adapter then reads.
     */
    private List<Fragment> getFragments() {

        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        fragments.add(MessageFragment.newInstance(MessageFragment.class, bundle));
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        fragments.add(MessageFragment.newInstance(MessageFragment.class, bundle2));
        return fragments;
    }
}
