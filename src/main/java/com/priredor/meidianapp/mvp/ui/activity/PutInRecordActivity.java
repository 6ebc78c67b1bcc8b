/*
 * Shows the disposal record screen as two swipeable tabs, titled "当天" (today) and "历史" (history),
 * over a ViewPager whose pages come from PutInRecordAdapter. A MagicIndicator strip above the
 * pager draws one half-width title per entry of pagerTitle, with a green underline. Tapping a
 * title switches the pager. The pager's scroll and selection events are passed back to the strip
 * so the underline follows swipes.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.ui.adapter.PutInRecordAdapter;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/***
 * 投放记录
 */

public class PutInRecordActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Both the tab count and the labels come from this array, so its order must match the page
     * order the pager adapter produces.
     */
    String[] pagerTitle = {"当天", "历史"};

    @Override
    public int getContentLayout() {
        return R.layout.activity_putinrecord;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("投放记录");
        titleBar.setBottomLineShow(true);
        viewPager.setAdapter(new PutInRecordAdapter(getSupportFragmentManager()));
        // A limit equal to the tab count keeps each page alive while the other is shown, so
        // switching tabs does not rebuild it.
        viewPager.setOffscreenPageLimit(pagerTitle.length);
        // Forwards each pager event to the indicator, so the underline tracks partial swipes and
        // not just completed page changes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
                return pagerTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Each title gets the screen width minus one pixel, halved. For example, a 1080 px
                // wide screen gives (1080 - 1) / 2 = 539 px per title.
                simplePagerTitleView.setWidth((DensityUtil.getScreenWidth(PutInRecordActivity.this) - 1) / 2);
                simplePagerTitleView.setText(pagerTitle[index]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(PutInRecordActivity.this, R.color.black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(PutInRecordActivity.this, R.color.app_theme_color));
                // index is captured per title, so each title selects its own page.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the underline the fixed 30 dp width set below, rather than
                // the width of its title.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context,30));
                linePagerIndicator.setColors(Color.parseColor("#00BD70"));
                linePagerIndicator.setRoundRadius(5);
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Draws the divider drawable only between titles, inset 20 px from the top and bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.ver_line_f6f6fb));
        titleContainer.setDividerPadding(20);

        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter: this screen only hosts the tabs and loads nothing itself.
        return null;
    }

}
