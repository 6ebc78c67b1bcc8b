/*
 * Shows a two-page pager of MyJoinHdFragment lists under a pair of text tabs, plus a duration
 * figure fetched through the presenter. Tab clicks move the pager, and every page change, whether
 * by swipe or click, goes through setTabSelect, so the tab styling follows the pager. initData
 * sends a request keyed by the stored user id to HdPresenter. Its reply arrives in
 * getMyHdDurationSuccess and fills the duration text; the list callback does nothing here.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.HdBean;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.contact.HdContact;
import com.priredor.meidianapp.mvp.presenter.HdPresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.adapter.BasePagerAdapter;
import com.priredor.meidianapp.mvp.ui.fragment.MyJoinHdFragment;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.widget.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class MyHdActivity extends BaseActivity<HdContact.Presenter> implements HdContact.View {


    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_tab_one)
    TextView tvTabOne;
    @BindView(R.id.tv_tab_two)
    TextView tvTabTwo;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_duration)
    MyTextView tvDuration;
    BasePagerAdapter mAdapter;


    @Override
    protected HdPresenter initPresenter() {
        return new HdPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_hd;
    }

    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Copies the title bar's current layout params and sets the status bar height as the top
        // margin, so the title sits below the status bar that ImmersionBar draws over.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rlTitle.getLayoutParams());
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        rlTitle.setLayoutParams(layoutParams);

        // The pager's page order is the order returned by getFragmentList, and the tab indices 0
        // and 1 used below rely on it.
        mAdapter = new BasePagerAdapter(getSupportFragmentManager(), getFragmentList());
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The change listener does not fire for the page already showing, so the first tab is
        // styled explicitly here.
        setTabSelect(0);
    }

    /**
     * Marks the tab matching position as selected, white and 14 sp, and the other as black and 13
     * sp. For position 1, tvTabTwo turns white at 14 and tvTabOne black at 13. Any position other
     * than 0 or 1 leaves both tabs unselected.
     */
    private void setTabSelect(int position) {
        tvTabOne.setSelected(position == 0);
        tvTabTwo.setSelected(1 == position);
        tvTabOne.setTextColor(tvTabOne.isSelected() ? ContextCompat.getColor(this,R.color.white) : ContextCompat.getColor(this,R.color.black));
        tvTabTwo.setTextColor(tvTabTwo.isSelected() ? ContextCompat.getColor(this,R.color.white) : ContextCompat.getColor(this,R.color.black));
        tvTabOne.setTextSize(tvTabOne.isSelected() ? 14 : 13);
        tvTabTwo.setTextSize(tvTabTwo.isSelected() ? 14 : 13);
    }


    private List<Fragment> getFragmentList() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Arguments 1 and 2 go to pages 0 and 1 respectively.
        fragmentList.add(MyJoinHdFragment.newInstance(1));
        fragmentList.add(MyJoinHdFragment.newInstance(2));
        return fragmentList;
    }


    @Override
    public void initData() {
        // The user id comes from stored preferences and is 0 when none is saved; the other four
        // constructor arguments are all passed as 0.
        PageRequest pageRequest = new PageRequest(0, 0, 0, 0, DataManager.getInstance().getIntegerPre("user_id",0));
        mPresenter.getMyHdDuration(pageRequest);
    }


    @OnClick({R.id.img_back, R.id.tv_tab_one, R.id.tv_tab_two,R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_tab_one:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab_two:
                viewPager.setCurrentItem(1);
                break;
            case R.id.img_right:
                CheckInDetailActivity.nativeToCheckInDetailActivity(this, DataManager.getInstance().getIntegerPre("user_id",0),0, 0,true);
                break;
        }
    }

    @Override
    public void getMyHdListSuccess(DataResult<ListResponse<HdBean>> listDataResult) {

    }

    @Override
    public void getMyHdDurationSuccess(DataResult<String> stringDataResult) {
        // On a failed result the duration text keeps whatever it showed before.
        if (stringDataResult.isSuccess()) {
            tvDuration.setText(stringDataResult.getData());
        }
    }
}
