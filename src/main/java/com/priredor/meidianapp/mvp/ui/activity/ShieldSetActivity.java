/*
 * Builds a two-page screen of blocked items: a ViewPager holds the user and post fragments, and a
 * MagicIndicator tab bar above it names the pages. Both are set up once in bindView, and initData
 * does nothing. pagerTitle supplies the tab count and labels, and ViewPagerHelper keeps the
 * highlighted tab and the shown page in step.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.ui.adapter.BasePagerAdapter;
import com.priredor.meidianapp.mvp.ui.fragment.SeeStatusFragment;
import com.priredor.meidianapp.mvp.ui.fragment.SeeUserFragment;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 屏蔽设置: the users I blocked (SeeUserFragment) and the posts I hid (SeeStatusFragment), each
 * of which can be released again. Opened from SetActivity.
 */
public class ShieldSetActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Index i titles page i, so this order must match the order fragments are added in bindView.
     */
    String[] pagerTitle = new String[]{"屏蔽的用户", "屏蔽的动态"};

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_shield_set;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("屏蔽设置");
        titleBar.setBottomLineShow(true);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SeeUserFragment.newInstance());
        fragments.add(SeeStatusFragment.newInstance());
        // Page 0 is the users list and page 1 the posts list.
        viewpager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count comes from the titles, not the fragment list, so both must keep
                // the same length.
                return pagerTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Each tab takes half the screen width, so the two tabs fill it exactly.
                simplePagerTitleView.setWidth(DensityUtil.getScreenWidth(context) / 2);
                simplePagerTitleView.setText(pagerTitle[index]);
                // The size is in sp, the default unit of TextView.setTextSize.
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.app_theme_color));
                // Tapping a tab turns the ViewPager to that page; index is the tab's own position.
                simplePagerTitleView.setOnClickListener(view -> viewpager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the underline a fixed 30dp wide instead of following the tab
                // or text width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30));
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.app_theme_color));
                linePagerIndicator.setRoundRadius(3);
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding lets page swipes move the tab highlight, while tab taps move the pager through
        // the listener above.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    @Override
    public void initData() {

    }
}
