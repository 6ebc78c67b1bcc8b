/*
 * Shows one team's detail page and lets the user join it or add team photos. Each resume while
 * mRefresh is set, getData posts the team id and user id as JSON, and loadData fills the header,
 * the join button, the member-head strip, the photo strip and the latest-activity card from the
 * reply. Joining goes through a confirm dialog to addTeam, which shows a popup on success and
 * reloads. A photo goes from the picker to onActivityResult, then to an ALiYunManager upload, then
 * to showListener, which registers it with the team and reloads. mIsLeader, mIsJoin, info and
 * activityInfo are set only by loadData and read by the click handlers, so before a reply arrives
 * they hold the previous load's values or their defaults.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.TeamDetailBean;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.ui.adapter.DetailMemberHeadAdapter;
import com.priredor.meidianapp.mvp.ui.adapter.TeamShowAdapter;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewSubmit;
import com.priredor.meidianapp.utils.ALiYunManager;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.utils.ToastUtils;
import com.priredor.meidianapp.widget.CircleImageView;
import com.priredor.meidianapp.widget.CustomDialog;
import com.priredor.meidianapp.widget.ShapedImageView;
import com.priredor.meidianapp.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Also serves as the item-click listener of the member-head strip, handled in onItemClick.
 */
public class TeamDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.siv_team_avator)
    CircleImageView vTeamAvator;
    @BindView(R.id.tv_team_name)
    TextView vTeamName;
    @BindView(R.id.tv_add_team)
    TextView vAddTeam;
    @BindView(R.id.tv_create_team_time)
    TextView vTeamCreateTime;
    @BindView(R.id.tv_address)
    TextView vTeamArea;
    @BindView(R.id.tv_member_number)
    TextView vMemberNumber;
    @BindView(R.id.tv_activity_number)
    TextView vBeforeActivityNumber;
    @BindView(R.id.recycler)
    RecyclerView vRecycler;
    @BindView(R.id.tv_activity_list)
    TextView vActivityNumber;
    @BindView(R.id.et_team_introduce)
    TextView vTeamIntroduce;
    @BindView(R.id.siv_activity_thumb)
    ShapedImageView vActivityThumbImg;
    @BindView(R.id.tv_activity_name)
    TextView vActivityName;
    @BindView(R.id.tv_activity_time)
    TextView vActivityTime;
    @BindView(R.id.tv_activity_sign_up)
    TextView vSignUpNumber;
    @BindView(R.id.rl_has_activity_lay)
    RelativeLayout vHasActivityLay;
    @BindView(R.id.tv_not_activity)
    TextView vNotActivityLay;
    @BindView(R.id.tv_member_no_activity)
    TextView tvMemberNoActivity;
    @BindView(R.id.tv_initiate_activity)
    TextView vStartActivity;
    @BindView(R.id.tv_activity_statue)
    TextView vActivityStatus;
    @BindView(R.id.rv_team_show)
    RecyclerView vShowRecycler;
    @BindView(R.id.tv_add_show)
    TextView vAddShow;
    /**
     * Set in loadData by comparing mUserId with the team's leader id, and passed to the settings,
     * initiate and member-list screens; false until the first load completes.
     */
    private boolean mIsLeader = false;
    private DetailMemberHeadAdapter mAdapter;
    private ArrayList<String> mImgList = new ArrayList<>();
    private TeamShowAdapter mShowAdapter;
    /**
     * Backing list of mAdapter; after a load it holds the returned heads plus one empty trailing
     * bean, which onItemClick treats as the open-member-list cell.
     */
    private List<TeamDetailBean.MemberHeadsBean> mList = new ArrayList<>();
    private PopViewSubmit popViewSubmit;
    /**
     * Both default to 0: the team id when the "teamId" extra is absent, the user id when no
     * "user_id" preference is stored.
     */
    private int mTeamId, mUserId;
    /**
     * Join-state code from the server: 1 shows 已加入 and enables settings and photo upload, 3 shows
     * 申请中, and 0, 2, 4 or 5 show a clickable 加入团队.
     */
    private int mIsJoin;
    /**
     * Gates the reload in onResume; onClick sets it to true before every navigation so returning
     * from a launched screen reloads.
     */
    private boolean mRefresh = true;
    private TeamDetailBean.TeamInfoBean info;
    private TeamDetailBean.ActivityInfoBean activityInfo;

    /**
     * @param teamId  团队id
     */
    public static void nativeToTeamDetailActivity(Context context, int teamId) {
        // The extra key "teamId" must match the one bindView reads.
        Intent intent = new Intent(context, TeamDetailActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_team_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void bindView(View view, Bundle b) {
        mTeamId = getIntent().getIntExtra("teamId", 0);
        mUserId = DataManager.getInstance().getIntegerPre("user_id", 0);
        // Horizontal row of member avatars.
        vRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        vRecycler.setHasFixedSize(true);
        mAdapter = new DetailMemberHeadAdapter(R.layout.item_detail_member, mList);
        mAdapter.setTitle("队长");
        mAdapter.setOnItemClickListener(TeamDetailActivity.this);
        vRecycler.setAdapter(mAdapter);
        titleBar.setBottomLineShow(true);
        // The settings screen receives mIsLeader as it stands at click time; the button is shown
        // only after loadData finds mIsJoin == 1.
        titleBar.setRightListener(v -> TeamSettingActivity.nativeToTeamSettingActivity(TeamDetailActivity.this, mIsLeader, mTeamId));
        popViewSubmit = new PopViewSubmit(this);
        popViewSubmit.setContent("您的入团申请已发送，\n请耐心等候。");
        // 团队风采: a photo opens the full-screen viewer (which deletes it); members upload more.
        vShowRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mShowAdapter = new TeamShowAdapter();
        mShowAdapter.setOnItemClickListener((adapter, v, position) ->
                ShowImageActivity.nativeToShowImageActivity(this, new ArrayList<>(mShowAdapter.getData()), position));
        vShowRecycler.setAdapter(mShowAdapter);
        // Single-image, compressed pick; request code 188 is matched in onActivityResult.
        vAddShow.setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()).maxSelectNum(1).compress(true).forResult(188));
        // From here on, upload results reported by ALiYunManager reach showListener.
        ALiYunManager.getInstance().registerListener(showListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // paired with the registration in bindView
        ALiYunManager.getInstance().release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRefresh) {
            getData();
        }
    }

    private void getData() {
        // Dismissed in both onSuccess and onFail, so a failed request never leaves the dialog up.
        showLoadingDialog("加载中...");
        JSONObject object = new JSONObject();
        object.put("teamId", mTeamId);
        object.put("userId", mUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        RetrofitApi.getInstance().getTeamDetail(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new BaseObserver<DataResult<TeamDetailBean>>() {
                    @Override
                    public void onSuccess(DataResult<TeamDetailBean> data) {
                        dismissLoadingDialog();
                        // On a non-success reply only the dialog is dismissed; the views keep
                        // whatever the previous load drew.
                        if (data.isSuccess()) {
                            loadData(data.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        dismissLoadingDialog();
                        e.printStackTrace();
                    }
                });
    }

    private void loadData(TeamDetailBean bean) {
        // A null teamInfo is treated as a missing or dissolved team: a toast is shown and the
        // screen closes before any view or field below is updated.
        info = bean.getTeamInfo();
        if (info == null) {
            ToastUtils.showToast(this, "团队不存在或团队已解散");
            finish();
            return;
        }
        titleBar.setTitle(info.getTeamName());
        activityInfo = bean.getActivityInfo();
        mIsJoin = info.getMyJoinState();
        titleBar.setImgRightBtn(R.mipmap.ic_setting_unselect);
        titleBar.setRightShow(mIsJoin == 1);
        // Restyles the join button for the current state; codes not listed leave it as it was.
        switch (mIsJoin) {
            case 0:
            case 2:
            case 4:
            case 5:
                vAddTeam.setTextColor(Color.WHITE);
                vAddTeam.setBackgroundResource(R.drawable.btn_normal);
                vAddTeam.setText("加入团队");
                vAddTeam.setClickable(true);
                break;
            case 1:
                vAddTeam.setTextColor(ContextCompat.getColor(this, R.color.gray_8e));
                vAddTeam.setBackgroundResource(R.drawable.shape_not_add_team_bg);
                vAddTeam.setText("已加入");
                vAddTeam.setClickable(false);
                break;
            case 3:
                vAddTeam.setTextColor(ContextCompat.getColor(this, R.color.app_theme_color));
                vAddTeam.setBackgroundResource(R.mipmap.ic_status_4);
                vAddTeam.setText("申请中");
                vAddTeam.setClickable(false);
                break;
            default:
                break;
        }
        List<TeamDetailBean.MemberHeadsBean> memberHeads = bean.getMemberHeads();
        // An empty or null list leaves the previous heads in place. Otherwise the sentinel is
        // appended: for example, 3 heads give mList a size of 4, and position 3 becomes the
        // member-list cell.
        if (memberHeads != null && memberHeads.size() > 0) {
            mList.clear();
            mList.addAll(memberHeads);
            mList.add(new TeamDetailBean.MemberHeadsBean());
            mAdapter.notifyDataSetChanged();
        }
        // The photo strip is replaced on every load, including with the server's empty or null
        // list.
        mShowAdapter.setNewData(info.getTeamShows());
        // Only joined members may add photos.
        vAddShow.setVisibility(mIsJoin == 1 ? View.VISIBLE : View.GONE);
        vTeamName.setText(info.getTeamName());
        ImageLoaderUtil.LoadImageDefault(this, info.getTeamHeadImgUrl(), vTeamAvator, R.mipmap.ic_default_avatar);
        vTeamCreateTime.setText(getResources().getString(R.string.team_create_time, info.getCreateDate()));
        vTeamArea.setText(info.getAddress());
        vMemberNumber.setText(String.valueOf(info.getTeamMemberCount()));
        vTeamIntroduce.setText(info.getTeamDetails());
        vBeforeActivityNumber.setText(String.valueOf(info.getTeamActivityCount()));
        mIsLeader = mUserId == info.getLeaderUserId();
        // The no-activity branch covers both a count of 0 or less and missing activity info. The
        // leader sees the tv_not_activity prompt, which opens InitiateActivity through onClick.
        // Other users see the member text. The early return leaves the activity card's fields
        // untouched.
        if (info.getTeamActivityCount() <= 0 || activityInfo == null) {
            vStartActivity.setVisibility(View.GONE);
            vHasActivityLay.setVisibility(View.GONE);
            vNotActivityLay.setVisibility(mIsLeader ? View.VISIBLE : View.GONE);
            tvMemberNoActivity.setVisibility(mIsLeader ? View.GONE : View.VISIBLE);
            return;
        }
        vHasActivityLay.setVisibility(View.VISIBLE);
        vNotActivityLay.setVisibility(View.GONE);
        tvMemberNoActivity.setVisibility(View.GONE);
        vActivityName.setText(activityInfo.getActivityName());
        ImageLoaderUtil.LoadImageDefault(this, activityInfo.getActiveCoverUrl(), vActivityThumbImg, R.mipmap.ic_default_mid);
        vActivityTime.setText(activityInfo.getActivitySpecificTime());
        // Status 1 gets the green in-progress style and 2 the grey finished style; other codes
        // keep the last style drawn.
        switch (activityInfo.getActivityStatus()) {
            case 1:
                vActivityStatus.setBackgroundResource(R.drawable.shape_activity_statue_bg);
                vActivityStatus.setTextColor(Color.parseColor("#00BD70"));
                vActivityStatus.setText(getResources().getString(R.string.team_activity_ing));
                break;
            case 2:
                vActivityStatus.setText(getResources().getString(R.string.team_activity_finish));
                vActivityStatus.setTextColor(Color.parseColor("#8E8E93"));
                vActivityStatus.setBackgroundResource(R.mipmap.ic_status_3);
                break;
            default:
                break;
        }
        // The count is concatenated into a String because the format resource receives it as a
        // string argument.
        vSignUpNumber.setText(getResources().getString(R.string.team_sign_up_format, "" + activityInfo.getSignupCount()));
        // Only the leader gets the start-activity button when an activity already exists.
        vStartActivity.setVisibility(mIsLeader ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.ll_before_activity, R.id.rl_has_activity_lay, R.id.tv_initiate_activity, R.id.ll_member_list,
            R.id.tv_add_team, R.id.tv_activity_list, R.id.tv_member_list, R.id.tv_not_activity})
    public void onClick(View view) {
        // Guards against repeated taps opening a screen twice, on top of the binding's debouncing
        // listener.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        mRefresh = true;
        switch (view.getId()) {
            case R.id.tv_not_activity:
            case R.id.tv_initiate_activity:
                // Both the no-activity prompt and the start button route here; non-leaders only
                // get a toast.
                if (mIsLeader) {
                    InitiateActivity.nativeToInitiateActivity(this, mTeamId, mIsLeader, false, 0);
                } else {
                    showToast("只有团长才能发起活动");
                }
                break;
            case R.id.tv_add_team:
                showAddTeamConfirm();
                break;
            case R.id.tv_activity_list:
            case R.id.ll_before_activity:
                //以前的活动
                EventListActivity.nativeToEventListActivity(this, mTeamId);
                break;
            case R.id.ll_member_list:
            case R.id.tv_member_list:
                //团员列表
                MemberListActivity.nativeToMemberListActivity(this, mTeamId, mIsLeader);
                break;
            case R.id.rl_has_activity_lay:
                //活动详情
                ActivityDetailTwoActivity.nativeToActivityDetailTwoActivity(TeamDetailActivity.this, activityInfo.getActivityId());
                break;
            default:
                break;
        }
    }

    /**
     * 加入团队确认弹窗
     */
    private void showAddTeamConfirm() {
        // Cancel only dismisses the dialog; confirm dismisses it and then sends the join request.
        new CustomDialog.Builder(this, 1)
                .setMessage("确认加入此团？")
                .setCancel("取消", CustomDialog::dismiss)
                .setConfirm("确定", customDialog -> {
                    customDialog.dismiss();
                    addTeam();
                })
                .build()
                .show();
    }

    /**
     * Sends the join request with no loading dialog. On success it shows the "request sent" popup
     * and reloads, so the button switches to the returned state, for example 申请中. Failures are
     * only logged, and a non-success reply is ignored.
     */
    private void addTeam() {
        JSONObject object = new JSONObject();
        object.put("teamId", mTeamId);
        object.put("userId", mUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        RetrofitApi.getInstance().getAddTeam(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> data) {
                        if (data.isSuccess()) {
                            popViewSubmit.showPopView();
                            getData();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * The picture picked for the team's photos is uploaded, then added to the team.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code passed to forResult in bindView; cancelled picks are ignored.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // Prefers the compressed file and falls back to the original path when the
                // compressed path is empty.
                String path = TextUtils.isEmpty(selectList.get(0).getCompressPath()) ? selectList.get(0).getPath() : selectList.get(0).getCompressPath();
                // Starts the upload; its outcome arrives at showListener, registered in bindView.
                ALiYunManager.getInstance().addUploadFile(path, path, 1);
            }
        }
    }

    /**
     * Progress is ignored. On success the uploaded object name is posted as the team photo's
     * imgUrl. On failure a retry-later toast is shown.
     */
    private final ALiYunManager.ALiYunListener showListener = new ALiYunManager.ALiYunListener() {
        @Override
        public void onProgress(Object key, long currentSize, long totalSize) {
        }

        @Override
        public void onSuccess(Object key, String objectName) {
            JSONObject object = new JSONObject();
            object.put("teamId", mTeamId);
            object.put("imgUrl", objectName);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
            RetrofitApi.getInstance().getAddTeamShow(body)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindToLife())
                    .subscribe(new BaseObserver<DataResult<Integer>>() {
                        @Override
                        public void onSuccess(DataResult<Integer> data) {
                            if (data.isSuccess()) {
                                // The reload brings the new photo into the strip.
                                getData();
                            } else {
                                // A rejected save shows the server's message, although the file
                                // itself was already uploaded.
                                showToast(data.getMessage());
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            e.printStackTrace();
                        }
                    });
        }

        @Override
        public void onFailure(Object key, int code) {
            showToast("上传失败，请稍后再试");
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The last adapter position is the trailing sentinel. With 3 heads plus the sentinel,
        // position 3 opens the member list, and positions 0 to 2 open UserActivity with that
        // member's user id.
        int index = adapter.getItemCount() - 1;
        if (position == index) {
            MemberListActivity.nativeToMemberListActivity(TeamDetailActivity.this, mTeamId, mIsLeader);
        } else {
            Intent intent = new Intent(this, UserActivity.class);
            intent.putExtra("user_id", mList.get(position).getUserId());
            startActivity(intent);
        }
    }
}
