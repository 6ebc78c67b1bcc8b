/*
 * Shows two MessageFragment pages in a ViewPager, built with "type" 1 and "type" 2, and lets the
 * user switch between them by swiping or by tapping two tab buttons. The tab buttons and the
 * current page are kept in step from both sides: a tap sets both buttons and the page, and a page
 * change sets the buttons. bindView fills the fragment list that the inner adapter reads by
 * position, so it must run before the pager asks for pages. No presenter is used.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.ui.fragment.MessageFragment;
import com.priredor.meidianapp.widget.CustomTabBtn;
import com.priredor.meidianapp.widget.TitleBar;

import java.util.ArrayList;

public class TeamMessageActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager vViewPager;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.btn_one)
    CustomTabBtn btnOne;
    @BindView(R.id.btn_two)
    CustomTabBtn btnTwo;

    private MyAdapter mAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Starts this screen from any Context, with no extras.
     */
    public static void nativeToTeamMessageActivity(Context context) {
        Intent intent = new Intent(context, TeamMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_team_message;
    }

    @Override
    public void initData() {
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // Returns no presenter; the screen itself makes no requests.
        return null;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("团消息");
        // Each page gets its own Bundle, so index 0 holds type 1 and index 1 holds type 2, the
        // order that the adapter and the tab buttons assume.
        Bundle b1 = new Bundle();
        b1.putInt("type", 1);
        fragments.add(MessageFragment.newInstance(MessageFragment.class,b1));
        Bundle b2 = new Bundle();
        b2.putInt("type", 2);
        fragments.add(MessageFragment.newInstance(MessageFragment.class,b2));
        // Built only after both fragments are added, because getItem reads the list by index.
        mAdapter = new TeamMessageActivity.MyAdapter(getSupportFragmentManager());

        titleBar.setBottomLineShow(true);
        btnOne.setLineWidth(this, 30);
        btnTwo.setLineWidth(this, 30);
        vViewPager.setAdapter(mAdapter);
        vViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach here too, so the buttons follow the page: position 0 marks btnOne,
                // position 1 marks btnTwo.
                vViewPager.setCurrentItem(position);
                btnOne.setItemSelected2(position == 0 ? true : false);
                btnTwo.setItemSelected2((1 == position) ? true : false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Only the first tab's marker can be toggled from outside; btnTwo has no such method.
     */
    public void setRedVisibility(boolean isShow){
        btnOne.showRight(isShow);
    }

    @OnClick({R.id.btn_one, R.id.btn_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_one:
                btnOne.setItemSelected2(true);
                btnTwo.setItemSelected2(false);
                // setCurrentItem fires onPageSelected when the page changes, which sets the same
                // button states a second time.
                vViewPager.setCurrentItem(0);
                break;
            case R.id.btn_two:
                btnOne.setItemSelected2(false);
                btnTwo.setItemSelected2(true);
                vViewPager.setCurrentItem(1);
                break;
        }
    }

    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 2 to match the two fragments added in bindView; adding a page means
            // changing both places.
            return 2;
        }

    }
}
