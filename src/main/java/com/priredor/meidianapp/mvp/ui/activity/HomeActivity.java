/*
 * bindView builds the tab array, takes back any fragments kept across recreation and shows tab 0.
 * Tab taps and new intents also go through selectTab, which keeps the fragments array and the
 * manager's tagged fragments in step. initData and onNewIntent pass the launching intent to
 * showScore. onStart asks the home fragment for its advertisement once, and onResume refreshes the
 * unread count each time the screen returns.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.ui.fragment.CircleFragment;
import com.priredor.meidianapp.mvp.ui.fragment.HomeFragment;
import com.priredor.meidianapp.mvp.ui.fragment.MyFragment;
import com.priredor.meidianapp.mvp.ui.fragment.TeamFragment;
import com.priredor.meidianapp.mvp.ui.fragment.WelfareFragment;
import com.priredor.meidianapp.mvp.ui.popwind.PopIntegral;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.GlideSimpleLoader;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 主页: hosts the five tabs 首页, 圈子, 团队, 福利 and 我的. A tab's fragment is added the first time
 * the tab is chosen and is then only shown or hidden. imgRed is the unread-message dot on the
 * 团队 tab; TeamFragment hides it when it opens the message list.
 */
public class HomeActivity extends BaseActivity implements ImageWatcherHelper.Provider {
    /**
     * The tag is this prefix plus the tab index, for example "home_tab_2" for 团队. bindView uses it
     * to find the fragments again after recreation.
     */
    private static final String TAB_TAG = "home_tab_";

    @BindView(R.id.tv_tab_home)
    TextView tvTabHome;
    @BindView(R.id.tv_tab_circle)
    TextView tvTabCircle;
    @BindView(R.id.tv_tab_team)
    TextView tvTabTeam;
    @BindView(R.id.tv_tab_welfare)
    TextView tvTabWelfare;
    @BindView(R.id.tv_tab_my)
    TextView tvTabMy;
    @BindView(R.id.img_red)
    public View imgRed;

    /**
     * tabs and fragments share the indexes 0 to 4, in the order 首页, 圈子, 团队, 福利, 我的.
     */
    private TextView[] tabs;
    private Fragment[] fragments = new Fragment[5];
    /**
     * This flag belongs to the instance, so a recreated activity asks for the advertisement again.
     */
    private boolean isAdvertLoaded;
    private ImageWatcherHelper iwHelper;

    /**
     * There is no presenter; the only request made here goes directly through RetrofitApi.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void setImmersionBar() {
        // Each tab pads its own title for the status bar.
        ImmersionBar.with(this).init();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());
        tabs = new TextView[]{tvTabHome, tvTabCircle, tvTabTeam, tvTabWelfare, tvTabMy};
        // After recreation the fragment manager has already re-added the tab fragments. They are
        // taken back by tag instead, because creating them anew would add a second copy to
        // fl_home_content.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = fragmentManager.findFragmentByTag(TAB_TAG + i);
            }
        }
        selectTab(0);
    }

    @Override
    public void initData() {
        showScore(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the first one.
        setIntent(intent);
        // A new launch always returns to 首页 before any score popup.
        selectTab(0);
        showScore(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The home tab has its view and presenter once the activity has started, so the
        // advertisement is asked for here, once per screen.
        if (!isAdvertLoaded && fragments[0] != null) {
            isAdvertLoaded = true;
            ((HomeFragment) fragments[0]).getAdvert();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUnreadMsgCount();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a picture opened from the circle feed.
        if (keyCode == KeyEvent.KEYCODE_BACK && iwHelper.handleBackPressed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public ImageWatcherHelper iwHelper() {
        return iwHelper;
    }

    /**
     * The 团队 tab listens on fl_tab_team, not tv_tab_team, so the view id in the switch below must
     * be fl_tab_team.
     */
    @OnClick({R.id.tv_tab_home, R.id.tv_tab_circle, R.id.fl_tab_team, R.id.tv_tab_welfare, R.id.tv_tab_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_home:
                selectTab(0);
                break;
            case R.id.tv_tab_circle:
                selectTab(1);
                break;
            case R.id.fl_tab_team:
                selectTab(2);
                break;
            case R.id.tv_tab_welfare:
                selectTab(3);
                break;
            case R.id.tv_tab_my:
                selectTab(4);
                break;
        }
    }

    private void selectTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every created fragment except the chosen one is hidden, so only one tab's content is
        // visible. Fragments not yet created are skipped.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null && i != position) {
                transaction.hide(fragments[i]);
            }
        }
        // A tab's first visit creates and adds its fragment under its tag; later visits only show
        // it, so its state is kept.
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
            transaction.add(R.id.fl_home_content, fragments[position], TAB_TAG + position);
        } else {
            transaction.show(fragments[position]);
        }
        // commitNow applies the transaction before returning instead of on a later pass of the
        // main loop, so the fragment is already added when selectTab returns.
        transaction.commitNow();
        for (int i = 0; i < tabs.length; i++) {
            // The chosen tab is marked selected and coloured app_theme_color; every other tab
            // turns gray_80.
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(i == position ? ContextCompat.getColor(this, R.color.app_theme_color) : ContextCompat.getColor(this, R.color.gray_80));
        }
    }

    private Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return CircleFragment.newInstance();
            case 2:
                return new TeamFragment();
            case 3:
                return WelfareFragment.newInstance();
            // The default case covers index 4, so any out-of-range index also produces MyFragment.
            default:
                return new MyFragment();
        }
    }

    /**
     * "score" is put by JumpManager.jumnpToMain(context, score); points above 0 are shown once.
     */
    private void showScore(Intent intent) {
        // A missing extra reads as 0 and shows nothing; for example, 20 shows the popup with "20".
        int score = intent.getIntExtra("score", 0);
        if (score > 0) {
            // The extra is removed, so a later showScore call on the same Intent object reads 0
            // and does not show the popup again.
            intent.removeExtra("score");
            // The popup needs the window to be attached, so it is shown after the first layout.
            getWindow().getDecorView().post(() -> {
                PopIntegral popIntegral = new PopIntegral(HomeActivity.this);
                popIntegral.setSingScore(score + "");
                popIntegral.setSign_hint("获得积分");
                popIntegral.showPopView();
            });
        }
    }

    /**
     * 圈子未读消息数: a count above 0 shows the red dot on the 团队 tab.
     */
    private void getUnreadMsgCount() {
        int userId = DataManager.getInstance().getIntegerPre("user_id", 0);
        // A user id of 0 skips the request and leaves the dot as it was.
        if (userId == 0) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitApi.getInstance().getCircleUnreadMsgCount(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new BaseObserver<DataResult<Integer>>() {
                    @Override
                    public void onSuccess(DataResult<Integer> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            // A count of 3 shows the dot and 0 hides it. An unsuccessful reply or
                            // null data leaves it unchanged.
                            imgRed.setVisibility(result.getData() > 0 ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }
}
