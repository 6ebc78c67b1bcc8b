/*
 * Message center screen with three tabs over a ViewPager: system, team and user, at pages 0, 1 and
 * 2. Tab clicks move the pager, and swipes update the tabs, so both stay in step. The "type" extra
 * chooses the starting tab. A red dot on the user tab comes from a stored flag, and the team tab's
 * dot can be set from outside through setRedVisibility.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.mvp.ui.adapter.InfromationTabAdapter;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.widget.CustomTabBtn;
import com.priredor.meidianapp.widget.TitleBar;

public class MsgActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tabBtn_infoSystem)
    CustomTabBtn tabBtn_infoSystem;
    @BindView(R.id.tab_team_info)
    CustomTabBtn tabTeamInfo;

    @BindView(R.id.tabBtn_infoUser)
    CustomTabBtn tabBtn_infoUser;
    @BindView(R.id.information_pager)
    ViewPager information_pager;

    @Override
    public int getContentLayout() {
        return R.layout.actiivtiy_information;
    }

    @Override
    public BasePresenter initPresenter() {
        // The screen has no presenter.
        return null;
    }

    @Override
    public void initData() {
        // Shows the user tab's dot from the stored "user_msg" flag, which defaults to false.
        tabBtn_infoUser.showRight(DataManager.getInstance().getBooleanPre("user_msg",false));
    }


    /**
     * Public so that other code, such as the tab pages, can show or hide the team tab's dot.
     */
    public void setRedVisibility(boolean isShow) {
        tabTeamInfo.showRight(isShow);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle(getString(R.string.my_information));
        titleBar.setBottomLineShow(true);
        tabBtn_infoSystem.setLineWidth(this, 30);
        tabTeamInfo.setLineWidth(this, 30);
        tabBtn_infoUser.setLineWidth(this, 30);
        InfromationTabAdapter tabAdapter = new InfromationTabAdapter(getSupportFragmentManager());
        information_pager.setAdapter(tabAdapter);
        information_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                information_pager.setCurrentItem(i);
                // Marks only the tab whose index matches the page: 0 for system, 1 for team, 2 for
                // user.
                tabBtn_infoSystem.setItemSelected2(0 == i);
                tabTeamInfo.setItemSelected2(1 == i);
                tabBtn_infoUser.setItemSelected2(2 == i);
            }


            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
        });
        // A default of -1 matches neither check below, so the pager stays on its first page.
        int type = getIntent().getIntExtra("type", -1);
        if (type == 2 ||
                type == 3 ||
                type == 4){
            // performClick runs the tab's click listener, so the starting tab is chosen by the
            // same path as a user tap in onClick.
            tabBtn_infoUser.performClick();
        }
        if (type==15){
            tabTeamInfo.performClick();
        }
    }

    @Override
    @OnClick({R.id.tabBtn_infoSystem, R.id.tab_team_info,R.id.tabBtn_infoUser})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tabBtn_infoSystem:
                // The team tab is not cleared here; onPageSelected sets all three tabs when the
                // page changes.
                tabBtn_infoSystem.setItemSelected2(true);
                tabBtn_infoUser.setItemSelected2(false);
                information_pager.setCurrentItem(0);
                break;
            case R.id.tab_team_info:
                tabBtn_infoSystem.setItemSelected2(false);
                tabBtn_infoUser.setItemSelected2(false);
                tabTeamInfo.setItemSelected2(true);
                information_pager.setCurrentItem(1);
                break;
            case R.id.tabBtn_infoUser:
                tabBtn_infoSystem.setItemSelected2(false);
                tabTeamInfo.setItemSelected2(false);
                tabBtn_infoUser.setItemSelected2(true);
                // Opening the user tab hides its dot on screen; the stored "user_msg" flag is not
                // changed here.
                tabBtn_infoUser.showRight(false);
                information_pager.setCurrentItem(2);
                break;
        }
    }
}
