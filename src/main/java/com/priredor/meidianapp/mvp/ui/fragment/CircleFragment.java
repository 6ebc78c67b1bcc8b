/*
 * Hosts three swipeable pages under a tab strip, where the first tab also works as a team filter.
 * Tapping that tab while its page is showing asks the presenter for the user's teams and opens a
 * popup that lists them after one extra leading entry. Picking a team refreshes the first child
 * page with that team's value and renames the tab, and closing the popup turns its arrow back
 * down. The shared simplePagerTitleView field is what lets the popup callbacks, the presenter
 * reply and the event handler all edit that one tab. The fragment subscribes to the event bus
 * between onCreate and onDestroy, so a broadcast with code 2 can clear the filter.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.EventReflash;
import com.priredor.meidianapp.mvp.bean.TeamManger;
import com.priredor.meidianapp.mvp.bean.TeamType;
import com.priredor.meidianapp.mvp.contact.TeamContact;
import com.priredor.meidianapp.mvp.presenter.TeamPresenter;
import com.priredor.meidianapp.mvp.request.UserScoreRequest;
import com.priredor.meidianapp.mvp.ui.adapter.CircleViewPagerAdapter;
import com.priredor.meidianapp.mvp.ui.popwind.PopChooseTeam;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.JumpManager;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.RequestBody;

public class CircleFragment extends BaseFragment<TeamContact.Presenter> implements TeamContact.View  {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.bar_view)
    View bar_view;

    /**
     * Titles for the three tabs; the navigator's getCount returns this array's length, so it has
     * to match the number of pages the pager adapter supplies.
     */
    String[] pagerTitle = {"团队", "全国", "同城"};
    /**
     * The first tab's view, built once in bindView and handed out for index 0 so later code can
     * change its text and arrow icon; it is null until bindView has run.
     */
    SimplePagerTitleView simplePagerTitleView;
    /**
     * getItem(0) is cast to CircleChildFragment wherever the team filter changes, so the first
     * page this adapter supplies must be of that type.
     */
    public CircleViewPagerAdapter mAdapter;

    public static CircleFragment newInstance() {
        return new CircleFragment();
    }
    @Override
    public int getContentLayout() { return R.layout.fragment_circle; }

    @Override
    public TeamPresenter initPresenter() {
        return new TeamPresenter();
    }

    @Override
    public void initData() {

    }
    /**
     * Team picker popup, created once in bindView with this fragment's activity and reused for
     * every opening.
     */
    private PopChooseTeam popChooseTeam;
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void bindView(View view1, @Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(bar_view).init();
        popChooseTeam = new PopChooseTeam(getActivity());
        // Ties the popup back to the first page and tab: a selection pushes the team value into
        // the child page, and dismissal restores the down arrow that getSelectTeamsListSuccess
        // swapped for an up arrow.
        popChooseTeam.setOnPopClickListener(new PopChooseTeam.OnPopClickListener() {
            @Override
            public void onTeamSelect(TeamType myTeam) {
                CircleChildFragment bookFragment = (CircleChildFragment) mAdapter.getItem(0);
                bookFragment.teamRefresh(myTeam.getValue());
                // A value of 0 resets the tab to its default title; any other value shows the
                // chosen team's text instead.
                if(myTeam.getValue() == 0){
                    simplePagerTitleView.setText("团队");
                }else {
                    simplePagerTitleView.setText(myTeam.getText());
                }
            }

            @Override
            public void dismiss() {
                Drawable drawable = getContext() .getDrawable(R.mipmap.ic_arrow_down);
                // setCompoundDrawables draws a drawable only within its own bounds, so they are
                // set to its minimum size first; without this the arrow would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                simplePagerTitleView.setCompoundDrawables( null,null, drawable, null);
            }
        });
        mAdapter = new CircleViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        // Keeps every page alive, so the first page keeps its team filter and loaded rows while
        // the user visits the other tabs.
        viewPager.setOffscreenPageLimit(mAdapter.getCount());
        // Forwards scroll offset, selection and scroll state to the indicator so the underline
        // follows the swipe.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
                magicIndicator.onPageScrolled(position, v, i1);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magicIndicator.onPageScrollStateChanged(i);
            }
        });
        simplePagerTitleView = new SimplePagerTitleView(getContext());
        // Each tab gets a third of the screen width less 2 pixels, using integer division: on a
        // 1080-pixel screen that is 1078 / 3 = 359.
        int indexWidth = (DensityUtil.getScreenWidth(getContext()) - 2) / 3;
        simplePagerTitleView.setWidth(indexWidth);
        simplePagerTitleView.setText(pagerTitle[0]);
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.black));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.app_theme_color));

        Drawable drawable = getContext() .getDrawable(R.mipmap.ic_arrow_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        simplePagerTitleView.setCompoundDrawables( null,null, drawable, null);
        // A tap opens the team picker only when the first page is already current; otherwise it
        // just switches to that page. Taps the double-click helper reports as too fast are
        // ignored.
        simplePagerTitleView.setOnClickListener(v -> {
            if (!DoubleUtils.isFastDoubleClick()) {
                if(viewPager.getCurrentItem() == 0){
                    getSelectTeamsList();
                }
                viewPager.setCurrentItem(0);
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pagerTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                // Index 0 reuses the field view instead of building one, so the text and arrow
                // changes made elsewhere land on the tab that is actually shown.
                if (i == 0) {
                    return simplePagerTitleView;
                }
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Same width rule as the first tab, so all three tabs line up.
                int indexWidth = (DensityUtil.getScreenWidth(getContext()) - 2) / 3;
                simplePagerTitleView.setWidth(indexWidth);
                simplePagerTitleView.setText(pagerTitle[i]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.app_theme_color));
                // i is the tab index captured for this view; tapping it selects the matching page.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(i));

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws the underline at the fixed 30 dp width set below rather than
                // stretching it to the tab's width.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setColors(Color.parseColor("#00BD70"));
                indicator.setRoundRadius(5f);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between neighbouring tabs, not at the ends, inset by 20 pixels at top
        // and bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.ver_line_f6f6fb));
        titleContainer.setDividerPadding(20);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
    /**
     * Reads the stored user id (0 when none is saved) and asks the presenter for that user's
     * selectable teams.
     */
    public void getSelectTeamsList(){
        UserScoreRequest request = new UserScoreRequest(DataManager.getInstance().getIntegerPre("user_id",0));
        mPresenter.getSelectTeamsList(request);
    }

    @Override
    public void getSelectTeamsListSuccess(DataResult<List<TeamType>> data) {
        // On a reply not marked successful nothing changes: the arrow stays down and no popup
        // opens.
        if(data.isSuccess()){
            Drawable drawable = getContext() .getDrawable(R.mipmap.ic_arrow_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            simplePagerTitleView.setCompoundDrawables( null,null, drawable, null);

            // The popup gets a new list with one leading entry whose only field set is its text,
            // followed by every team from the reply; getData() has to be non-null here or addAll
            // throws.
            List<TeamType> teamManger2 = new ArrayList<>();
            TeamType teamManger1 = new TeamType();
            teamManger1.setText("全部");
            teamManger2.add(teamManger1);
            teamManger2.addAll(data.getData());
            popChooseTeam.setAdapterData(teamManger2);
            // The popup opens anchored to the line view.
            popChooseTeam.showPopView(line);
        }
    }

    @Override
    public void getTeamManagerListtSuccess(DataResult<List<TeamManger>> data) {

    }

    @Override
    public void auditTeamMemberInfoSuccess(RequestBody body, DataResult<String> data) {

    }
    /**
     * Event code 2 clears the team filter: the first page reloads with value 0 and the tab gets
     * back its default title, the same text pagerTitle[0] holds. Other codes are ignored here.
     */
    @Subscribe
    public void onEvent(EventReflash event) {
        if(event.getReflashUi() == 2){
            CircleChildFragment bookFragment = (CircleChildFragment) mAdapter.getItem(0);
            bookFragment.teamRefresh(0);

            simplePagerTitleView.setText("团队");
        }
    }
    /**
     * Only the message button is bound to this handler; it opens the message list screen.
     */
    @OnClick({R.id.tv_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_msg://聊天消息
                JumpManager.jumnpToMsgList(getContext());
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this instance so onEvent receives bus events until onDestroy.
        EventBus.getDefault().register(this);
    }
}
