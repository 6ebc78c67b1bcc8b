/*
 * Builds the header of a post detail screen from headview_post_detail: author avatar and name,
 * date, team, text, place, attached images and comment and like counts. The constructor inflates
 * and binds the layout; setHeadViewData fills everything from a CirclePost and keeps that post for
 * later clicks. Only a tap on the team name acts, opening the team detail screen for the post's
 * team.
 */
package com.priredor.meidianapp.mvp.ui.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.ui.activity.PostDetailActivity;
import com.priredor.meidianapp.mvp.ui.activity.TeamDetailActivity;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.widget.CircleImageView;
import com.priredor.meidianapp.widget.CustomImageLayout;

public class PostDetailHeadView {
    private PostDetailActivity mActivity;
    private View contentView;
    Unbinder unbinder;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_team_name)
    TextView tvTeamName;
    /**
     * Public, so code outside this class can update the comment and like labels directly.
     */
    @BindView(R.id.tv_head_comment)
    public TextView tvHeadComment;
    @BindView(R.id.tv_head_like)
    public TextView tvHeadLike;

    public PostDetailHeadView(PostDetailActivity mActivity) {
        this.mActivity = mActivity;
        contentView = View.inflate(mActivity, R.layout.headview_post_detail, null);
        unbinder = ButterKnife.bind(this, contentView);
    }

    public View getContentView() {
        return contentView;
    }

    @BindView(R.id.img_layout)
    CustomImageLayout imgLayout;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private CirclePost circlePost;

    public void setHeadViewData(CirclePost circlePost) {
        // Stored for onViewClicked, which reads the team id from it, so this must run before the
        // team name can usefully be tapped.
        this.circlePost = circlePost;
        int type = circlePost.getInfoType();
        ImageLoaderUtil.LoadImageDefault(mActivity, circlePost.getAppHeadImgUrl(), imgAvatar,R.mipmap.ic_default_avatar);
        tvName.setText(circlePost.getUserName());
        tvDate.setText(circlePost.getPostDateTime());
        tvTeamName.setText(circlePost.getTeamName());
        tvContent.setText(circlePost.getMomentText());
        tvAddress.setText(circlePost.getCityOriginName());
        // TextUtils.isEmpty treats null and "" alike, so the address row is hidden whenever there
        // is no city name.
        tvAddress.setVisibility(TextUtils.isEmpty(circlePost.getCityOriginName()) ? View.GONE : View.VISIBLE);
        // With 5 comments and 3 likes the labels read "5条评论" and "3个赞".
        tvHeadComment.setText(circlePost.getCommentNum() + "条评论");
        // The image layout receives the post type and the activity's image viewer helper along
        // with the attachments.
        imgLayout.setData(type, circlePost.getAppMomentAttachments(), mActivity.iwHelper);
        tvHeadLike.setText(circlePost.getLikeNum() + "个赞");
    }

    public void unBindView() {
        unbinder.unbind();
    }


    @OnClick({R.id.img_avatar, R.id.tv_team_name, R.id.tv_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_avatar:
                break;
            case R.id.tv_name:
                break;
            case R.id.tv_team_name:
                TeamDetailActivity.nativeToTeamDetailActivity(mActivity,circlePost.getTeamId());
                break;
        }
    }
}
