/*
 * Shows a team's events in three swipeable EventFragment pages with a tab strip, where the first
 * tab also opens a popup filter. bindView reads the team id from the launch intent, builds the
 * fragments with types 1, 2 and 3, and wires the pager to a MagicIndicator whose first title view
 * is a shared field. initData builds the popup. Its three options rename that first tab and pass a
 * filter value to the first fragment only, and dismissing the popup turns the tab's arrow back
 * down.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.ui.adapter.FragmentAdapter;
import com.priredor.meidianapp.mvp.ui.fragment.EventFragment;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.widget.CustomPopWindow;
import com.priredor.meidianapp.widget.TitleBar;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class EventListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.pop_line)
    View line;

    private CustomPopWindow mPopWindow;
    private int mTeamId;

    /**
     * Kept as a field because the popup handlers change its text and arrow after the navigator has
     * taken it as tab 0.
     */
    SimplePagerTitleView simplePagerTitleView;

    private ArrayList<Fragment> fms = new ArrayList<>();
    String[] pagerTitle = {"进行中", "已报名", "未报名"};
    private FragmentAdapter mAdapter;
    /**
     * The only page that receives the popup's filter through setSelectType.
     */
    private EventFragment aLLFragment;

    /**
     * Starts this screen with the team id as an extra; bindView reads it back with 0 as the
     * default.
     */
    public static void nativeToEventListActivity(Context mContext, int teamId) {
        Intent intent = new Intent(mContext, EventListActivity.class);
        intent.putExtra("teamId", teamId);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_event_list;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // Returns no presenter; nothing in this screen calls one.
        return null;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mTeamId = getIntent().getIntExtra("teamId", 0);

        titleBar.setTitle("活动列表");
        titleBar.setBottomLineShow(true);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        bundle1.putInt("teamId", mTeamId);
        // Each page gets its own Bundle with a distinct type and the same team id.
        aLLFragment = (EventFragment) EventFragment.newInstance(EventFragment.class, bundle1);
        fms.add(aLLFragment);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        bundle2.putInt("teamId", mTeamId);
        Fragment finishFragment = EventFragment.newInstance(EventFragment.class, bundle2);
        fms.add(finishFragment);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("teamId", mTeamId);
        bundle3.putInt("type", 3);
        Fragment unFinishFragment = EventFragment.newInstance(EventFragment.class, bundle3);
        fms.add(unFinishFragment);

        mAdapter = new FragmentAdapter(getSupportFragmentManager(), fms);
        viewPager.setAdapter(mAdapter);
        // The off-screen limit equals the page count (3), so no page's view is torn down while
        // swiping and aLLFragment stays live for the popup's filter calls.
        viewPager.setOffscreenPageLimit(mAdapter.getCount());
        // Forwards every pager callback to the indicator so its line and tab colours follow the
        // swipe.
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

        simplePagerTitleView = new SimplePagerTitleView(this);
        // Each tab takes a third of the screen width; at 1080 px the first tab is 360 px, while
        // the others use (1080 - 2) / 3 = 359 px.
        int screen = DensityUtil.getScreenWidth(this) / 3;
        simplePagerTitleView.setWidth(screen);
        simplePagerTitleView.setText(pagerTitle[0]);
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(this, R.color.black));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(this, R.color.app_theme_color));
        // The down arrow is drawn to the right of the text; setBounds is needed because
        // setCompoundDrawables uses the drawable's bounds as given.
        Drawable drawable = getDrawable(R.mipmap.ic_arrow_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        simplePagerTitleView.setCompoundDrawables(null, null, drawable, null);
        // Tapping tab 0 while it is already selected flips the arrow up and drops the popup below
        // the pop_line view; from another page the tap only switches to page 0. Taps that
        // DoubleUtils reports as fast double clicks are ignored.
        simplePagerTitleView.setOnClickListener(v -> {
            if (!DoubleUtils.isFastDoubleClick()) {
                if (viewPager.getCurrentItem() == 0) {
                    Drawable dra = getDrawable(R.mipmap.ic_arrow_up);
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    simplePagerTitleView.setCompoundDrawables(null, null, dra, null);
                    // mPopWindow is created in initData, so this tap relies on initData having
                    // run.
                    mPopWindow.showAsDropDown(line);
                }
                viewPager.setCurrentItem(0);
            }

        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return pagerTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                // Position 0 reuses the shared title view so the popup handlers can change it;
                // other positions get a fresh view that selects its own page.
                if (i == 0) {
                    return simplePagerTitleView;
                } else {
                    SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
                    int screen = (DensityUtil.getScreenWidth(EventListActivity.this) - 2) / 3;
                    pagerTitleView.setWidth(screen);
                    pagerTitleView.setText(pagerTitle[i]);
                    pagerTitleView.setNormalColor(ContextCompat.getColor(EventListActivity.this, R.color.black));
                    pagerTitleView.setSelectedColor(ContextCompat.getColor(EventListActivity.this, R.color.app_theme_color));
                    pagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(i));
                    return pagerTitleView;
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setColors(Color.parseColor("#00BD70"));
                indicator.setRoundRadius(5f);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initData() {
        // The popup's three options share onClick, which tells them apart by view id.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_window, null);
        contentView.findViewById(R.id.tv_finished).setOnClickListener(this);
        contentView.findViewById(R.id.tv_processing).setOnClickListener(this);
        contentView.findViewById(R.id.tv_all).setOnClickListener(this);
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDissmissListener(() -> {
                    Drawable dra = getDrawable(R.mipmap.ic_arrow_down);
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    simplePagerTitleView.setCompoundDrawables(null, null, dra, null);
                })
                .create();
    }

    @Override
    public void onClick(View v) {
        // Each option sets the first tab's label and a filter value: tv_all maps to 0,
        // tv_processing to 1 and tv_finished to 2.
        switch (v.getId()) {
            case R.id.tv_all:
                simplePagerTitleView.setText("全部");
                refreshData(0);
                break;
            case R.id.tv_finished:
                simplePagerTitleView.setText("已结束");
                refreshData(2);
                break;
            case R.id.tv_processing:
                simplePagerTitleView.setText("进行中");
                refreshData(1);
                break;
        }
    }

    private void refreshData(int type) {
        // Closes the popup, which also resets the arrow through the dismiss listener, then passes
        // the filter to the first page only.
        mPopWindow.dissmiss();
        aLLFragment.setSelectType(type);
    }
}
