/*
 * Shows the top three entries of a ranking in gold, silver and bronze slots, each with a name,
 * like count, score, avatar and like icon. The constructor inflates the layout, binds the fields
 * with ButterKnife and sizes the slot backgrounds from the screen width. setHeadRankData stores
 * the list and fills the slots. A like-button click that passes a 500 ms throttle flips that
 * entry's like flag, reports it to the listener and updates the shown count and icon in place,
 * without reloading. The stored list is the state shared between filling the slots and handling
 * clicks.
 */
package com.priredor.meidianapp.mvp.ui.view;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.UserRank;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.utils.ToastUtils;
import com.priredor.meidianapp.widget.CircleImageView;
import com.socks.library.KLog;

import java.util.ArrayList;

public class CircleRankHeadView implements View.OnClickListener {

    Activity mActivity;
    @BindView(R.id.head_rank_title)
    TextView head_rank_title;
    @BindView(R.id.rank_gold_user)
    TextView rank_gold_user;
    @BindView(R.id.rank_silver_user)
    TextView rank_silver_user;
    @BindView(R.id.rank_cupRum_user)
    TextView rank_cupRum_user;
    @BindView(R.id.img_head_gold)
    CircleImageView img_head_gold;
    @BindView(R.id.img_head_silver)
    CircleImageView img_head_silver;
    @BindView(R.id.img_head_cupRum)
    CircleImageView img_head_cupRum;
    @BindView(R.id.rank_gold_value)
    TextView rank_gold_value;
    @BindView(R.id.rank_silver_value)
    TextView rank_silver_value;
    @BindView(R.id.rank_cupRum_value)
    TextView rank_cupRum_value;
    @BindView(R.id.rank_silver_score)
    TextView rank_silver_score;
    @BindView(R.id.rank_gold_score)
    TextView rank_gold_score;
    @BindView(R.id.rank_cupRum_score)
    TextView rank_cupRum_score;
    @BindView(R.id.silver_cupRum__img)
    ImageView silver_cupRum__img;
    @BindView(R.id.silver_gold__img)
    ImageView silver_gold__img;
    @BindView(R.id.silver_like_img)
    ImageView silver_like_img;
    @BindView(R.id.rank_gold_rl)
    RelativeLayout rank_gold_rl;//金色款背景
    @BindView(R.id.silver_ll)
    RelativeLayout silver_ll;//银色背景
    @BindView(R.id.rank_cupRum_rl)
    RelativeLayout rank_cupRum_rl;//铜色背景

    /**
     * Root of the inflated layout; the host attaches it through getContentView.
     */
    private View contentView;
    /**
     * Time in milliseconds of the last click that passed the 500 ms check; starting at 0 lets the
     * first click through.
     */
    private long clickTime = 0;

    /**
     * Set by setOnListener and called from setOnListenerUserRank on each like toggle.
     */
    private onListener onListener;
    /**
     * Entries at index 0, 1 and 2 feed the gold, silver and bronze slots; the like handler writes
     * them back in place, so a later click sees the new flag.
     */
    ArrayList<UserRank> userRanks;

    /**
     * Order matters: ButterKnife needs the inflated contentView to fill the fields, and
     * setRankSize reads the layout params of three bound layouts.
     */
    public CircleRankHeadView(Activity mActivity) {
        this.mActivity = mActivity;
        contentView = View.inflate(mActivity, R.layout.head_view_circle_rank, null);
        ButterKnife.bind(this, contentView);
        setRankSize();
    }

    @OnClick({R.id.gold_like, R.id.silver_like, R.id.cupRum_like})
    @Override
    public void onClick(View view) {
        // A click within 500 ms of the last accepted one shows a toast and is dropped without
        // moving clickTime. For clicks at t, t+300 and t+600, the second is dropped (300 < 500)
        // and the third is accepted (600 after t).
        if ((System.currentTimeMillis() - clickTime) < 500) {
            ToastUtils.showToast(mActivity, "点击太快了");
            return;
        }
        clickTime = System.currentTimeMillis();
        switch (view.getId()) {
            // Each case checks that the list reaches its index and that the entry is not null, so
            // a slot with no data ignores its like button; the gold case also returns when no
            // listener is set.
            case R.id.gold_like:
                if (onListener == null) {
                    return;
                }
                if (userRanks == null) {
                    return;
                }
                if (userRanks == null || userRanks.size() <= 0 || userRanks.get(0) == null) {
                    return;
                }
                // The second argument is the slot number from the Javadoc: 1 gold, 2 silver, 3
                // bronze.
                setOnListenerUserRank(userRanks.get(0), 1);
                break;
            case R.id.silver_like:
                if (userRanks == null) {
                    return;
                }
                if (userRanks.size() <= 1) {
                    return;
                }
                if (userRanks.get(1) == null) {
                    return;
                }
                setOnListenerUserRank(userRanks.get(1), 2);
                break;
            case R.id.cupRum_like:
                if (userRanks == null) {
                    return;
                }
                if (userRanks.size() <= 2) {
                    return;
                }
                if (userRanks.get(2) == null) {
                    return;
                }
                setOnListenerUserRank(userRanks.get(2), 3);
                break;
        }
    }


    /**
     * 点赞
     *
     * @param rank      排行榜
     * @param typeState 名次 1金 2银 3铜
     */
    private void setOnListenerUserRank(UserRank rank, int typeState) {
        // state is the new like flag, and the listener gets the old one. Example: ifIlike 0 gives
        // state 1 and OnListener(userId, 0); ifIlike 1 gives state 0 and OnListener(userId, 1).
        int state;
        if (rank.getIfIlike() == 0) {
            state = 1;
            onListener.OnListener(rank.getUserId(), 0);
        } else {
            state = 0;
            onListener.OnListener(rank.getUserId(), 1);
        }
        switch (typeState) {
            case 1://金
                // The count is read back from the displayed text, which setHeadRankData filled
                // from getLikeNum, and moved by one: "12" becomes "13" on like and "11" on unlike.
                // parseInt throws if the text is not an integer.
                int numState = Integer.parseInt(rank_gold_value.getText().toString());
                if (state == 0) {
                    numState -= 1;
                } else {
                    numState += 1;
                }
                rank_gold_value.setText(numState + "");
                rank.setIfIlike(state);
                // Writes the entry back at its slot index so the list holds the toggled flag for
                // the next click.
                userRanks.set(0, rank);

                if (state == 0) {
                    // Each liked slot has its own icon (like_no1, like_no2, like_no3), while all
                    // unliked slots share like_not_clicked.
                    silver_gold__img.setBackgroundResource(R.mipmap.like_not_clicked);
                } else {
                    silver_gold__img.setBackgroundResource(R.mipmap.like_no1);
                }
                break;
            case 2://银
                numState = Integer.parseInt(rank_silver_value.getText().toString());
                if (state == 0) {
                    numState -= 1;
                } else {
                    numState += 1;
                }
                rank_silver_value.setText(numState + "");
                rank.setIfIlike(state);
                userRanks.set(1, rank);
                if (state == 0) {
                    silver_like_img.setBackgroundResource(R.mipmap.like_not_clicked);
                } else {
                    silver_like_img.setBackgroundResource(R.mipmap.like_no2);
                }
                break;
            case 3://铜
                numState = Integer.parseInt(rank_cupRum_value.getText().toString());
                if (state == 0) {
                    numState -= 1;
                } else {
                    numState += 1;
                }
                rank_cupRum_value.setText(numState + "");
                rank.setIfIlike(state);
                userRanks.set(2, rank);
                if (state == 0) {
                    silver_cupRum__img.setBackgroundResource(R.mipmap.like_not_clicked);
                } else {
                    silver_cupRum__img.setBackgroundResource(R.mipmap.like_no3);
                }
                break;
        }

        KLog.d("test", rank.toString());
    }

    public void setOnListener(CircleRankHeadView.onListener onListener) {
        this.onListener = onListener;
    }

    /**
     * Widths scale with the screen. Gold width = screenWidth × div(dip2px(140), 1080) ×
     * div(2.851852, density), with each div called with 2 as its third argument. Silver uses 90 dp
     * in place of 140.
     */
    private void setRankSize() {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        double multiple = 2.851852;
        double density = (double) mActivity.getResources().getDisplayMetrics().density;
        multiple = DensityUtil.div(multiple, density, 2);
        double value = DensityUtil.div(DensityUtil.dip2px(mActivity, 140f), 1080, 2);
        ViewGroup.LayoutParams lps_gold = rank_gold_rl.getLayoutParams();
        lps_gold.width = (int) (screenWidth * value * multiple);
        rank_gold_rl.setLayoutParams(lps_gold);

        value = DensityUtil.div(DensityUtil.dip2px(mActivity, 90f), 1080, 2);
        ViewGroup.LayoutParams lp2 = silver_ll.getLayoutParams();
        lp2.width = (int) (screenWidth * value * multiple);
        silver_ll.setLayoutParams(lp2);

        ViewGroup.LayoutParams lp3 = rank_cupRum_rl.getLayoutParams();
        // The bronze slot copies the silver width so both side slots match.
        lp3.width = lp2.width;
        rank_cupRum_rl.setLayoutParams(lp3);

    }

    public View getContentView() {
        return contentView;
    }


    /**
     * Fills at most three slots in list order. Entries past index 2 are stored but not shown, and
     * with fewer than three entries the remaining slots keep their earlier content.
     */
    public void setHeadRankData(ArrayList<UserRank> userRanks) {
        this.userRanks = userRanks;
        for (int i = 0; i < userRanks.size(); i++) {
            if (i == 0) {
                rank_gold_user.setText(userRanks.get(i).getUserName());
                rank_gold_value.setText(userRanks.get(i).getLikeNum() + "");
                rank_gold_score.setText(userRanks.get(i).getTotalScore() + "");
                ImageLoaderUtil.LoadImageDefault(mActivity, userRanks.get(i).getAppHeadImgUrl(), img_head_gold, R.mipmap.ic_default_avatar);
                if (userRanks.get(i).getIfIlike() == 0) {
                    silver_gold__img.setBackgroundResource(R.mipmap.like_not_clicked);
                } else {
                    silver_gold__img.setBackgroundResource(R.mipmap.like_no1);
                }
            } else if (i == 1) {
                rank_silver_user.setText(userRanks.get(i).getUserName());
                rank_silver_value.setText(userRanks.get(i).getLikeNum() + "");
                rank_silver_score.setText(userRanks.get(i).getTotalScore() + "");
                ImageLoaderUtil.LoadImageDefault(mActivity, userRanks.get(i).getAppHeadImgUrl(), img_head_silver, R.mipmap.ic_default_avatar);
                if (userRanks.get(i).getIfIlike() == 0) {
                    silver_like_img.setBackgroundResource(R.mipmap.like_not_clicked);
                } else {
                    silver_like_img.setBackgroundResource(R.mipmap.like_no2);
                }
            } else if (i == 2) {
                rank_cupRum_user.setText(userRanks.get(i).getUserName());
                rank_cupRum_value.setText(userRanks.get(i).getLikeNum() + "");
                rank_cupRum_score.setText(userRanks.get(i).getTotalScore() + "");
                ImageLoaderUtil.LoadImageDefault(mActivity, userRanks.get(i).getAppHeadImgUrl(), img_head_cupRum, R.mipmap.ic_default_avatar);
                if (userRanks.get(i).getIfIlike() == 0) {
                    silver_cupRum__img.setBackgroundResource(R.mipmap.like_not_clicked);
                } else {
                    silver_cupRum__img.setBackgroundResource(R.mipmap.like_no3);
                }
            }
        }
    }

    public void setTitle(String title) {
        head_rank_title.setText(title);
    }

    /**
     * Called with the ranked user's id and the like flag that entry had before the toggle, where 0
     * means it was not yet liked.
     */
    public interface onListener {
        void OnListener(int userId, int state);
    }
}
