/*
 * Shows a two-tab team management screen: "待审核" holds a TeamManagerFragment with "type" 1 and
 * "已审核" one with "type" 2. A CommonNavigator draws each tab title at half the screen width, along
 * with a fixed-width underline in the theme colour. Page changes in the ViewPager are passed on to
 * the MagicIndicator, and tapping a title switches the page. The screen has no presenter of its
 * own.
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
import com.priredor.meidianapp.mvp.ui.fragment.TeamManagerFragment;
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

public class TeamManagerActivity extends BaseActivity {
    private BasePagerAdapter mAdapter;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Title order must match the fragment order from getFragments: index 0 is type 1 and index 1
     * is type 2.
     */
    String [] pagerTitle = new String[]{"待审核","已审核"};
    /**
     * Filled by getFragments while bindView builds the pager adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Returns null because this screen has no presenter; its tabs are fragments.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_team_manager;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("公益团管理");
        titleBar.setBottomLineShow(true);
        mAdapter = new BasePagerAdapter(getSupportFragmentManager(), getFragments());
        viewpager.setAdapter(mAdapter);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                // The tab count comes from the titles array, and it has to equal the two fragments
                // in the pager.
                return pagerTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Half the screen width per title, so the two tabs together span the full width.
                simplePagerTitleView.setWidth(DensityUtil.getScreenWidth(context) / 2);
                simplePagerTitleView.setText(pagerTitle[index]);
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.app_theme_color));
                simplePagerTitleView.setOnClickListener(view -> viewpager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the underline the fixed 30 dp width set below, instead of the
                // title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30));
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.app_theme_color));
                //小标签的 形状
                linePagerIndicator.setRoundRadius(3);
                return linePagerIndicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    @Override
    public void initData() {

    }
    /**
     * Builds the two page fragments, each with its "type" argument; their order decides which
     * title each page sits under.
     */
    private List<Fragment> getFragments() {
        Bundle bundle0 = new Bundle();
        bundle0.putInt("type",1);
        fragments.add(TeamManagerFragment.newInstance(TeamManagerFragment.class, bundle0));
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type",2);
        fragments.add(TeamManagerFragment.newInstance(TeamManagerFragment.class,bundle1 ));
        return fragments;
    }
}
