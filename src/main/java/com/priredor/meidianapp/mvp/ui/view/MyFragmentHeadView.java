/*
 * Builds the user summary header shown in MyFragment: name, avatar and four counters, each counter
 * sitting in a tappable tab. The layout is inflated with the fragment's context and bound through
 * ButterKnife in the constructor. setImgAvatar fills every field from a User, setLocalImgAvatar
 * refreshes only the name and avatar, and tab taps route through JumpManager to the matching
 * screen.
 */
package com.priredor.meidianapp.mvp.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.ui.fragment.MyFragment;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.utils.JumpManager;

public class MyFragmentHeadView {
    private MyFragment myFragment;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_nl)
    TextView tvNl;
    @BindView(R.id.tv_hd)
    TextView tvHd;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    private View contentView;
    Unbinder unbinder;

    public MyFragmentHeadView(MyFragment myFragment) {

        this.myFragment = myFragment;
        // The fragment must already have a context here, since getContext() supplies the inflater.
        contentView = View.inflate(myFragment.getContext(), R.layout.headview_myfragment, null);
        unbinder = ButterKnife.bind(this, contentView);
        initView();
    }

    private void initView() {

    }

    /**
     * A null user leaves every view as it was. Counts are turned into text by appending "", so a
     * total score of 12 shows as "12"; the avatar load passes ic_update_avatar as its default
     * image.
     */
    public void setImgAvatar(User user) {
        if (user != null) {
            tvName.setText(user.getUserName());
            tvScore.setText(user.getTotalScore()+"");
            tvNl.setText(user.getTotalEnergy()+"");
            tvHd.setText(user.getActivityConnt()+"");
            tvTeam.setText(user.getTeamCount()+"");
            ImageLoaderUtil.LoadImageDefault(myFragment.getContext(), user.getAppHeadImgUrl(), imgAvatar,R.mipmap.ic_update_avatar);
        }
    }
    /**
     * Leaves the four counters untouched, so they keep whatever setImgAvatar last wrote.
     */
    public void setLocalImgAvatar(User user) {
        if (user != null) {
            tvName.setText(user.getUserName());
            ImageLoaderUtil.LoadImageDefault(myFragment.getContext(), user.getAppHeadImgUrl(), imgAvatar,R.mipmap.ic_update_avatar);
        }
    }

    @OnClick({R.id.fl_tab_jf, R.id.fl_tab_nl, R.id.fl_tab_hd, R.id.fl_tab_team})
    public void onViewClicked(View view) {
        // All four tabs share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.fl_tab_jf:
                JumpManager.jumnpToUserIntegral(myFragment.getContext());
                break;
            case R.id.fl_tab_nl:
                JumpManager.jumnpToMyNl(myFragment.getContext());
                break;
            case R.id.fl_tab_hd:
                JumpManager.jumnpToMyHd(myFragment.getContext());
                break;
            case R.id.fl_tab_team:
                JumpManager.jumnpToMyTeam(myFragment.getContext());
                break;
        }
    }


    public View getContentView() {
        return contentView;
    }

    public void unBindView() {
        unbinder.unbind();
    }
}
