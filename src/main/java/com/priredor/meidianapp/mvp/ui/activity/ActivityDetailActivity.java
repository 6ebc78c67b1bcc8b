/*
 * Shows one activity's detail screen: a header with cover, times, place, contact and avatar rows
 * for sign-ups and check-ins, and under it a paged list of "moments" posted for the activity. The
 * detail request and the moment list request share one PageRequest carrying the activity id, user
 * id and page index, and their results come back through the ActivityContact.View callbacks. The
 * detaiType field decides whether a detail response refreshes the header or opens the share
 * dialog, and showType decides which action the shared confirm dialog runs. New moments are sent
 * either straight away or after every picked image has been uploaded through ALiYunManager, whose
 * listener counts finished uploads before committing.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.ActivityBean;
import com.priredor.meidianapp.mvp.bean.ActivityDetailBean;
import com.priredor.meidianapp.mvp.bean.AttachmentBean;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.DelPostBean;
import com.priredor.meidianapp.mvp.bean.EventReflash;
import com.priredor.meidianapp.mvp.bean.LocationSignBean;
import com.priredor.meidianapp.mvp.bean.TeamDetailBean;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.contact.ActivityContact;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.presenter.ActivityPresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.request.ReleaseRequest;
import com.priredor.meidianapp.mvp.ui.adapter.CircleAdapter;
import com.priredor.meidianapp.mvp.ui.adapter.DetailMemberHeadAdapter;
import com.priredor.meidianapp.mvp.ui.fragment.ShareDialogFragment;
import com.priredor.meidianapp.mvp.ui.popwind.ActivityPopComment;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewCleanCache;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewSubmit;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewSureOrCancel;
import com.priredor.meidianapp.mvp.ui.view.IOnDialogItemClickListener;
import com.priredor.meidianapp.utils.ALiYunManager;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DateUtils;
import com.priredor.meidianapp.utils.GlideSimpleLoader;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.utils.LocationUtil;
import com.priredor.meidianapp.utils.ToastUtils;
import com.priredor.meidianapp.widget.CircleImageView;
import com.priredor.meidianapp.widget.TitleBar;
import com.socks.library.KLog;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动详情
 */
public class ActivityDetailActivity extends BaseActivity<ActivityContact.Presenter> implements ActivityContact.View, ImageWatcherHelper
        .Provider, View.OnClickListener, IOnDialogItemClickListener {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler)
    RecyclerView vRecycler;
    /**
     * Starts this screen with the activity id as the "activityId" extra, which bindView reads back
     * with a default of 0 when the extra is absent.
     */
    public static void nativeToActivityDetailActivity(Context context, int activityId) {
        Intent intent = new Intent(context, ActivityDetailActivity.class);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }


    /**
     * Chooses what getTeamActivityDetailSuccess does with a detail response: 0 re-parses the
     * header, 1 opens the share dialog. It is set just before each detail request, so the request
     * and its response must stay in that order.
     */
    private   int detaiType;
    /**
     * Chooses what the shared confirm dialog runs on "sure": 1 applies to join the team, 2 joins
     * the activity, 3 exits the activity. Each caller sets it before showing the dialog.
     */
    private   int showType;
    private CircleAdapter mAdapter;
    private LinearLayoutManager manager;
    /**
     * Current user, parsed from the "user_info" preference entry in bindView; its id fills mUserId
     * for every request.
     */
    private   User mUser;
    @BindView(R.id.iv_avator)
    CircleImageView vUserAvator;
    private   ActivityPopComment popComment;
    private   ImageWatcherHelper iwHelper;
    private   int mActivityId;
    private   int mActivityStatus;
    private   int mUserId;
    /**
     * Text of the comment being sent, kept here because commitMoment may run later from the upload
     * listener rather than from the send callback.
     */
    private   String mCommentTxt = "";
    /**
     * Sent as the moment's info type: the send callback sets 1 when images are attached and 3 for
     * text only.
     */
    private   int mInfoType = 1;
    /**
     * Adapter index of the moment the user last tapped or liked. zanPost updates that row and the
     * DelPostBean event removes it, so both depend on it still pointing at the same row.
     */
    private   int mPosition;
    /**
     * Built in initData and passed to every presenter call here; load-more raises its page index
     * and the failure paths lower it again.
     */
    private   PageRequest pageRequest;

    @Override
    protected ActivityPresenter initPresenter() {
        return new ActivityPresenter();
    }

    /**
     * Check-in and check-out flags from the detail response; parseData uses them to pick the
     * status label, and onClick copies them into the sign-in request.
     */
    private   int mCheckIn;
    private   int mCheckOut;
    /**
     * Coordinates kept as strings exactly as the detail response gives them, passed unchanged to
     * the map apps and the sign-in screen.
     */
    private   String mLongitude;
    private   String mLatitude;
    private  int activityType;

    private  TextView tvContact;
    private   String mCoverUrl;
    private   String phoneNum;
/**
 * Check-in total from the last detail response, copied into the share dialog's ActivityBean.
 */
private  int checkInCount;

    private   PopViewSureOrCancel popViewSureOrCancel ;
    private   PopViewSubmit popViewSubmit ;
    /**
     * Team membership state from getMyJoinState. In onClick, 0, 2, 4 and 5 offer to join the team,
     * 1 treats the user as a member, and 3 shows the pending-application popup.
     */
    private  int mIsAddTeam;
    /**
     * Sets up the screen before any data arrives: registers for EventBus events, loads the user,
     * configures the moment list and its listeners, and builds the comment popup and the two
     * confirmation popups. pageRequest is not built here; initData creates it.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mUser = JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class);
        mUserId = mUser.getUserId();
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());
        ImageLoaderUtil.LoadImageDefault(this, mUser.getAppHeadImgUrl(), vUserAvator, R.mipmap.ic_default_avatar);
        mActivityId = getIntent().getIntExtra("activityId", 0);

        titleBar.setTitle("活动详情");
        titleBar.setImgRightBtn(R.mipmap.detail_more);
        // The "more" button does not open the share dialog directly; it fetches the detail again
        // with detaiType 1, and the response opens it with fresh flags.
        titleBar.setRightListener(v -> {
            detaiType = 1;
            mPresenter.getTeamActivityDetail(pageRequest);
        });
        manager = new LinearLayoutManager(this);
        vRecycler.setLayoutManager(manager);
        vRecycler.setHasFixedSize(true);
        mAdapter = new CircleAdapter(iwHelper, R.layout.item_circel2);
        mAdapter.bindToRecyclerView(vRecycler);
        // Header views are looked up in the activity's own layout, so this only needs the content
        // view, not the adapter.
        addHeadView();
        vRecycler.setAdapter(mAdapter);
        // Load-more raises the page index before requesting. If the request fails, the failure
        // handlers lower it again, so the next attempt asks for the same page.
        mAdapter.setOnLoadMoreListener(() -> {
            pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
            mPresenter.getActivityWonderFulList(pageRequest);
        }, vRecycler);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {

            // Records the tapped row so that a DelPostBean event posted after a delete on the
            // detail screen removes this row.
            mPosition = position;
            Intent intent = new Intent(this, PostDetailActivity.class);
            intent.putExtra("momentId", mAdapter.getItem(position).getMomentId());
            intent.putExtra("item", mAdapter.getItem(position));
            startActivity(intent);
        });
        // The lambda parameter hides the field of the same name, so the field is only updated
        // through this.mPosition, and only for like taps.
        mAdapter.setOnItemChildClickListener((adapter, view1, mPosition) -> {
            // Drops a second tap that lands within the library's fast-click window, so one like
            // does not send two requests.
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            switch (view1.getId()) {
                case R.id.tv_like:
                    this.mPosition = mPosition;
                    zanPost();
                    break;
                default:
                    break;
            }
        });
        popComment = new ActivityPopComment(this);
        // With images, each one is queued for upload and the moment is committed only after the
        // upload listener has counted that many successes. For example, with 3 images
        // mUpdateFileSize becomes 3 and commitMoment runs on the third onSuccess. Without images,
        // the text is committed at once with info type 3.
        popComment.setSendMsgCallBack((text, medias) -> {
            mCommentTxt = text;
            if (medias.size() > 0) {
                mInfoType = 1;
                mUpdateFileSize = medias.size();
                updateFiles.clear();
                for (int i = 0; i < medias.size(); i++) {
                    // Uses the compressed file when the picker produced one, otherwise the
                    // original path. The same path is passed as both the key and the local path,
                    // and the listener echoes it back as localPath.
                    String url = TextUtils.isEmpty(((LocalMedia) medias.get(i)).getCompressPath()) ? ((LocalMedia) medias
                            .get(i)).getPath() : ((LocalMedia) medias.get(i)).getCompressPath();
                    try {
                        // Pauses 50 ms between queued uploads on the callback's thread, so, for
                        // example, 4 images hold it for about 200 ms.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    aLiYunManager.addUploadFile(url, url, 1);
                }
            } else {
                mInfoType = 3;
                showLoadingDialog("");
                commitMoment();
            }
        });

        // One confirm dialog serves joining the team, joining the activity and exiting; the
        // callback switches on showType, which the code that opened the dialog has set.
        popViewSureOrCancel = new PopViewSureOrCancel(this);
        popViewSureOrCancel.setCancelText("我再想想");
        popViewSureOrCancel.setOnSureOrCancelListener(() -> {
            switch (showType) {
                case 1:
                    addTeam();
                    break;
                case 2:
                    joinActivity();
                    break;
                case 3:
                    // 退出
                    if(mIsLeader){
                       showToast("队长不能退出活动，请点击右上角取消活动");
                    }else {
                        exitlActivity();
                    }

                    break;
            }
        });
        // Shown after a team application succeeds in addTeam, and when onClick finds the
        // application still pending (state 3).
        popViewSubmit = new PopViewSubmit(this);
        popViewSubmit.setContent("您的入团申请已发送，\n请耐心等候。");


    }

    // 判断该控件是否可见
    public boolean getLocalVisibleRect(View view) {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
       int  SCREEN_WIDTH = point.x;
       int SCREEN_HEIGHT = point.y;
        Rect rect = new Rect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (view.getLocalVisibleRect(rect)){
            return true;
        }else {
            return false;
        }

    }

    @Override
    public void initData() {
        initALiYun();
        showLoadingDialog("加载中...");
        pageRequest = new PageRequest(1, 10);
        pageRequest.setActivityId(mActivityId);
        pageRequest.setUserId(mUserId);
        mPresenter.getActivityWonderFulList(pageRequest);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_activity_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        detaiType = 0;
        mPresenter.getTeamActivityDetail(pageRequest);
    }

    // 活动评论点赞
    public void zanPost() {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("momentId", mAdapter.getItem(mPosition).getMomentId());
        jsonObj.put("toUserId", mAdapter.getItem(mPosition).getUserId());
        RequestBody data = RequestBody.create(MediaType.parse("application/json"), jsonObj.toString());
        RetrofitApi.getInstance().zanPost(data).compose(RxSchedulers.applySchedulers()).compose(bindToLife())
                .subscribe(new BaseObserver<DataResult<Boolean>>() {
                    @Override
                    public void onSuccess(DataResult<Boolean> dataResult) {
                        dismissLoadingDialog();
                        if (dataResult.isSuccess()) {
                            CirclePost data = mAdapter.getItem(mPosition);
                            data.setPraise(dataResult.getData());
                            data.setLikeNum(dataResult.getData() ? data.getLikeNum() + 1 : data.getLikeNum() - 1);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        dismissLoadingDialog();
                        errorMessage(ExceptionHelper.handleException(throwable));
                    }
                });
    }

    private   int mTeamId;
    private   int mIsAddActivity;
    private  boolean mIsLeader;
    private   int activityMomentCount;
    private   String activityDate;

    private  boolean isCancle;
    private  boolean isEdit;

    /**
     * Fills the header from a detail response and caches the flags that onClick, showShare,
     * goToMap and the sign-in request read later. The status label it picks is more than text:
     * onClick branches on the label's exact wording.
     */
    private void parseData(ActivityDetailBean dataResult) {

        mCoverUrl = dataResult.getActiveCoverUrl();
        phoneNum = dataResult.getActiveContactPhone();

        Glide.with(this).load(mCoverUrl).into(vCover);
        mIsLeader = dataResult.isIsTeamLeader();
        //活动名称
        vHeadAcName.setText(dataResult.getActivityName());
        tvContact.setText("联系人："+dataResult.getActiveContactName());

        //时间
        vHeadTimeRang.setText(dataResult.getActivitySpecificTime());
        vHeadLocation.setText(dataResult.getActivityAddress());
        vHeadTeamName.setText("所属团队："+dataResult.getTeamName());
        vHeadAcDetail.setText(dataResult.getActivityDetails());
        
        activityMomentCount = dataResult.getActivityMomentCount();
        // The moments count is written only when it is above zero; otherwise the view keeps
        // whatever text it had.
        if (activityMomentCount > 0) {
            vHeadWonderNum.setText(dataResult.getActivityMomentCount() + "个精彩瞬间");
        }
        mIsAddActivity = dataResult.getIsJoinActivity();

        mCheckIn = dataResult.getCheckInStatus();
        mCheckOut = dataResult.getCheckOutStatus();
        mLongitude = dataResult.getLongitude();
        mLatitude = dataResult.getLatitude();
        mActivityStatus = dataResult.getActivityStatus();
        activityType = dataResult.getActivityType();
        activityDate = dataResult.getActivityDate();

        mIsAddTeam = dataResult.getMyJoinState();

        isCancle = dataResult.isCancelActivity();
        isEdit = dataResult.isEditActivity();

        // Label rules: not a team member (state other than 1) gives "我要参加". A member with
        // mIsAddActivity 1 also gets "我要参加", except when the activity status is 2, where the label
        // is left as it was. Otherwise a cancelled activity reads "已结束". Otherwise, on the
        // activity's own day, the label shows check-in, then check-out, then a finished state; on
        // any other day it depends only on the activity status.
        if (1 != mIsAddTeam) {
            vHeadAddStatu.setText("我要参加");
            vHeadAddStatu.setTextColor(Color.WHITE);
            vHeadAddStatu.setBackgroundResource(R.drawable.sign_in_bg);
            vHeadAddStatu.setPadding(14, 8, 14, 8);
            vHeadAddStatu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            if (mIsAddActivity == 1) {
                if (mActivityStatus != 2) {
                    //我要参加
                    vHeadAddStatu.setText("我要参加");
                    vHeadAddStatu.setTextColor(Color.WHITE);
                    vHeadAddStatu.setBackgroundResource(R.drawable.sign_in_bg);
                    vHeadAddStatu.setPadding(14, 8, 14, 8);
                    vHeadAddStatu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else {
                if (isCancle){
                    vHeadAddStatu.setText("已结束");
                    vHeadAddStatu.setTextColor(ContextCompat.getColor(this, R.color.gray_8e));
                    vHeadAddStatu.setBackgroundResource(R.mipmap.ic_status_3);
                    vHeadAddStatu.setPadding(20, 8, 20, 8);
                }else {
                    // activityDate has to be a decimal number string, because Long.parseLong
                    // throws on null or other text. DateUtils decides whether that value falls
                    // today.
                    if (DateUtils.isToday(Long.parseLong(activityDate))) {
                        if (1 == mCheckIn) {
                            // 显示去签到
                            vHeadAddStatu.setText("去签到");
                            vHeadAddStatu.setTextColor(Color.parseColor("#00BD70"));
                            vHeadAddStatu.setBackgroundResource(R.color.white);
                            Drawable drawableLeft = ContextCompat.getDrawable(this, R.mipmap.ic_splash_right);
                            vHeadAddStatu.setCompoundDrawablePadding(6);
                            vHeadAddStatu.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null);
                        } else if (1 == mCheckOut) {
                            // 显示去签离
                            vHeadAddStatu.setText("去签离");
                            vHeadAddStatu.setTextColor(Color.parseColor("#00BD70"));
                            vHeadAddStatu.setCompoundDrawablePadding(6);
                            vHeadAddStatu.setBackgroundResource(R.color.white);
                            Drawable drawableLeft2 = ContextCompat.getDrawable(this, R.mipmap.ic_splash_right);
                            vHeadAddStatu.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft2, null);

                        } else {
                            // Neither check-in nor check-out is open today, so status 1 reads as
                            // already signed in and any other status reads as ended.
                            if (mActivityStatus == 1) {
                                vHeadAddStatu.setText("已签到");
                            } else {
                                vHeadAddStatu.setText("已结束");
                            }
                            vHeadAddStatu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            vHeadAddStatu.setTextColor(ContextCompat.getColor(this, R.color.gray_8e));
                            vHeadAddStatu.setBackgroundResource(R.mipmap.ic_status_3);
                            vHeadAddStatu.setPadding(20, 8, 20, 8);
                        }
                    } else {
                        // On any other day, status 1 still reads "去签到" but greyed out. Tapping it
                        // reaches onClick's date check, which shows "打卡时间未到" instead of opening
                        // sign-in.
                        if (mActivityStatus == 1) {
                            vHeadAddStatu.setText("去签到");
                            vHeadAddStatu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            vHeadAddStatu.setTextColor(ContextCompat.getColor(this, R.color.gray_8e));
                            vHeadAddStatu.setBackgroundResource(R.mipmap.ic_status_3);
                            vHeadAddStatu.setPadding(20, 8, 20, 8);
                        } else {
                            vHeadAddStatu.setText("已结束");
                            vHeadAddStatu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            vHeadAddStatu.setTextColor(ContextCompat.getColor(this, R.color.gray_8e));
                            vHeadAddStatu.setBackgroundResource(R.mipmap.ic_status_3);
                            vHeadAddStatu.setPadding(20, 8, 20, 8);
                        }
                    }
                }

            }
        }

        //报名人数
        mTeamId = dataResult.getTeamId();

        vHeadRegNum.setText(dataResult.getSignupCount() + "人");
        // Builds one avatar per member in the sign-up list, flagging the leader by matching user
        // ids, then adds one empty bean at the end. The adapter uses that last cell as a "see all"
        // entry: with 3 members there are 4 cells, and tapping position 3 opens the full sign-up
        // list while positions 0–2 open each user's page.
        if (dataResult.getSignupCount() > 0) {
            vHeadRegLay.setVisibility(View.VISIBLE);
            vHeadRegList.setVisibility(View.VISIBLE);
            vHeadRegLine.setVisibility(View.VISIBLE);
            List<TeamDetailBean.MemberHeadsBean> data = new ArrayList<>();
            // The loop follows the list the response returns, not the count shown above it, so the
            // two can differ.
            for (int i = 0; i < dataResult.getSignUpMembersList().size(); i++) {
                TeamDetailBean.MemberHeadsBean memberHeadsBean = new TeamDetailBean.MemberHeadsBean();
                memberHeadsBean.setHeadImgUrl(dataResult.getSignUpMembersList().get(i).getAppHeadImgUrl());
                memberHeadsBean.setUserId(dataResult.getSignUpMembersList().get(i).getUserId());
                memberHeadsBean.setIsLeader(memberHeadsBean.getUserId() == dataResult.getLeaderUserId());
                data.add(memberHeadsBean);
            }
            data.add(new TeamDetailBean.MemberHeadsBean());
            DetailMemberHeadAdapter detailMemberHeadAdapter = new DetailMemberHeadAdapter(R.layout.item_detail_member,data);
            detailMemberHeadAdapter.setTitle("队长");
            detailMemberHeadAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position == detailMemberHeadAdapter.getItemCount() - 1) {
                    SignUpListActivity.nativeToSignUpListActivity(this,mIsLeader,mActivityId);
                } else {
                    Intent intent = new Intent(this, UserActivity.class);
                    intent.putExtra("user_id", data.get(position).getUserId());
                    startActivity(intent);
                }
            });
            vHeadRegList.setAdapter(detailMemberHeadAdapter);
        } else {
            vHeadRegLay.setVisibility(View.GONE);
            vHeadRegList.setVisibility(View.GONE);
            vHeadRegLine.setVisibility(View.GONE);
        }
        


        //签到人数
        vHeadSignNum.setText(dataResult.getCheckinCount() + "人");
        checkInCount = dataResult.getCheckinCount();
        // Same layout as the sign-up row: one avatar per checked-in member plus a trailing empty
        // cell that opens the full check-in list.
        if (dataResult.getCheckinCount() > 0) {
            vHeadSignLay.setVisibility(View.VISIBLE);
            vHeadSignList.setVisibility(View.VISIBLE);
            vHeadSignLine.setVisibility(View.VISIBLE);
            List<TeamDetailBean.MemberHeadsBean> data = new ArrayList<>();
            for (int i = 0; i < dataResult.getCheckInMembersList().size(); i++) {
                TeamDetailBean.MemberHeadsBean memberHeadsBean = new TeamDetailBean.MemberHeadsBean();
                memberHeadsBean.setHeadImgUrl(dataResult.getCheckInMembersList().get(i).getAppHeadImgUrl());
                memberHeadsBean.setUserId(dataResult.getCheckInMembersList().get(i).getUserId());
                memberHeadsBean.setIsLeader(memberHeadsBean.getUserId() == dataResult.getLeaderUserId());
                data.add(memberHeadsBean);
            }
            data.add(new TeamDetailBean.MemberHeadsBean());
            DetailMemberHeadAdapter detailMemberHeadAdapter = new DetailMemberHeadAdapter(R.layout.item_detail_member,data);
            detailMemberHeadAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position == detailMemberHeadAdapter.getItemCount() - 1) {
                    CheckInListActivity.nativeToSignUpListActivity(this,mIsLeader,mActivityId);
                } else {
                    Intent intent = new Intent(this, UserActivity.class);
                    intent.putExtra("user_id", data.get(position).getUserId());
                    startActivity(intent);
                }
            });
            detailMemberHeadAdapter.setTitle("队长");
            vHeadSignList.setAdapter(detailMemberHeadAdapter);
        } else {
            vHeadSignLay.setVisibility(View.GONE);
            vHeadSignList.setVisibility(View.GONE);
            vHeadSignLine.setVisibility(View.GONE);
        }
    }

    /**
     * Header views found by addHeadView and filled by parseData; parseData must not run before
     * addHeadView.
     */
    private   ImageView vCover;
    private   RelativeLayout layoutTile;
    private   TextView vHeadAcName;
    private   TextView vHeadAddStatu;
    private   TextView vHeadTimeRang;
    private   TextView vHeadLocation;
    private   TextView vHeadTeamName;
    private   TextView vHeadAcDetail;
    private   TextView vHeadWonderNum;
    private   LinearLayout vHeadRegLay;
    private   TextView vHeadRegNum;
    private   RecyclerView vHeadRegList;
    private  View vHeadRegLine;
    private   LinearLayout vHeadSignLay;
    private   TextView vHeadSignNum;
    private   RecyclerView vHeadSignList;
    private  View vHeadSignLine;

    /**
     * Looks up the header views and sends their clicks to onClick. The two avatar rows scroll
     * horizontally, and turning off focus-in-touch before requestFocus keeps them from pulling
     * touch focus.
     */
    private void addHeadView() {
        vCover = (ImageView) findViewById(R.id.iv_cover);
        layoutTile = (RelativeLayout) findViewById(R.id.layout_title);
        vHeadAcName = (TextView) findViewById(R.id.tv_activity_name);
        vHeadAddStatu = (TextView) findViewById(R.id.tv_add_statue);
        vHeadTimeRang = (TextView) findViewById(R.id.tv_time_rang);
        vHeadLocation = (TextView) findViewById(R.id.tv_location);
        vHeadTeamName = (TextView) findViewById(R.id.tv_team_name);
        vHeadRegLay = (LinearLayout) findViewById(R.id.ll_register_lay);
        vHeadRegNum = (TextView) findViewById(R.id.tv_registered);
        vHeadRegList = (RecyclerView) findViewById(R.id.recycler_register);
        vHeadRegLine = findViewById(R.id.v_register_line);
        vHeadSignLay = (LinearLayout) findViewById(R.id.ll_signup_lay);
        vHeadSignNum = (TextView) findViewById(R.id.tv_signup);
        vHeadSignList = (RecyclerView) findViewById(R.id.recycler_signup);
        vHeadSignLine = findViewById(R.id.v_singup_line);
        vHeadAcDetail = (TextView) findViewById(R.id.et_activity_introduce);
        vHeadWonderNum = (TextView) findViewById(R.id.tv_windou);
        tvContact = findViewById(R.id.tv_contact);

        vHeadRegNum.setOnClickListener(this);
        vHeadSignNum.setOnClickListener(this);
        vHeadLocation.setOnClickListener(this);
        tvContact.setOnClickListener(this);


        vHeadRegList.setFocusableInTouchMode(false);
        vHeadRegList.requestFocus();
        vHeadSignList.setFocusableInTouchMode(false);
        vHeadSignList.requestFocus();
        vHeadAddStatu.setOnClickListener(this);
        vHeadSignList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        vHeadRegList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

    }

    /**
     * Handles both ButterKnife-bound clicks (comment input, avatar) and the header clicks that
     * addHeadView sets up with this activity as the listener.
     */
    @Override
    @OnClick({R.id.et_input, R.id.iv_avator})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.et_input:
                // mIsAddActivity 1 is treated as "not joined yet", so the comment popup stays
                // closed and a toast asks the user to join first.
                if (mIsAddActivity == 1) {
                    ToastUtils.showToast(this, "您还未参加活动，请先参加");
                    return;
                }
                popComment.showAtLocation((View) findViewById(R.id.v_line), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_registered:
                SignUpListActivity.nativeToSignUpListActivity(this,mIsLeader,mActivityId);
                break;
            case R.id.iv_avator:
                Intent intent = new Intent(this, UserActivity.class);
                intent.putExtra("user_id", mUserId);
                startActivity(intent);
                break;
            case R.id.tv_top_statue:
            case R.id.tv_add_statue:

                // What the status label does depends first on team membership. Only members (state
                // 1) reach the activity-level actions, and those are chosen from the label text
                // set in parseData, so the two sets of strings must match.
                switch (mIsAddTeam) {
                    case 0:
                    case 2:
                    case 4:
                    case 5:
                        popViewSureOrCancel.setTitle("是否加入此团？");
                        showType = 1;
                        popViewSureOrCancel.showPopView();
                        break;
                    case 1:
                        if (mIsAddActivity == 1) {
                            popViewSureOrCancel.setTitle("是否参加此活动？");
                            showType = 2;
                            popViewSureOrCancel.showPopView();
                        } else {
                            String text = vHeadAddStatu.getText().toString();
                            if ("去签到".equals(text)) {
                                // Check-in is only opened on the activity's own day; any other day
                                // just shows a toast.
                                if (!DateUtils.isToday(Long.parseLong(activityDate))) {
                                    showToast("打卡时间未到");
                                } else {
                                    LocationSignBean bean = new LocationSignBean();
                                    bean.setActivityId(mActivityId);
                                    bean.setAddress(vHeadLocation.getText().toString());
                                    bean.setCheckIn(mCheckIn);
                                    bean.setCheckOut(mCheckOut);
                                    bean.setLonguti(mLongitude);
                                    bean.setLatuti(mLatitude);
                                    SignInActivity.nativeToSignInActivity(this, bean);
                                }
                            }
                            // Check-out opens sign-in without repeating the date check, relying on
                            // parseData having shown "去签离" only on the activity day.
                            if ("去签离".equals(text)) {
                                LocationSignBean bean = new LocationSignBean();
                                bean.setActivityId(mActivityId);
                                bean.setAddress(vHeadLocation.getText().toString());
                                bean.setCheckIn(mCheckIn);
                                bean.setCheckOut(mCheckOut);
                                bean.setLonguti(mLongitude);
                                bean.setLatuti(mLatitude);

                                SignInActivity.nativeToSignInActivity(this, bean);
                            }
                            if ("已结束".equals(text)) {
                                showToast("活动已结束");
                            }
                            if ("已签到".equals(text)) {
                                showToast("您已签到");
                            }
                        }
                        break;
                    case 3:
                        popViewSubmit.showPopView();
                        break;
                }
                break;
            case R.id.tv_location:
                goToMap();
                break;
            case  R.id.tv_contact:
                callPhone(phoneNum);
                break;
            case R.id.tv_right:
                detaiType = 1;
                mPresenter.getTeamActivityDetail(pageRequest);
                break;

            case R.id.tv_signup:
                CheckInListActivity.nativeToSignUpListActivity(this,mIsLeader,mActivityId);
                break;

        }


    }

    /**
     * Offers only the map apps found installed by package name, and sends the cached latitude and
     * longitude to the one picked. The labels added to the list must match the switch cases, since
     * the popup returns the chosen label. With none installed, only a toast is shown.
     */
    private void goToMap() {
        PopViewCleanCache popCache = new PopViewCleanCache(this);
        popCache.setOnPopclickListenr(s -> {
            switch (s) {
                case "腾讯地图":
                    LocationUtil.toTencent(this, mLatitude, mLongitude);
                    break;
                case "高德地图":
                    LocationUtil.toGaodeNavi(this, mLatitude, mLongitude);
                    break;
                case "百度地图":
                    LocationUtil.toBaidu(this, mLatitude, mLongitude);
                    break;
            }
        });
        List<String> data = new ArrayList<>();
        boolean isTencent = LocationUtil.isInstalled(this, "com.tencent.map");
        boolean isGaode = LocationUtil.isInstalled(this, "com.autonavi.minimap");
        boolean isBaiDu = LocationUtil.isInstalled(this, "com.baidu.BaiduMap");

        if (!isTencent && !isGaode && !isBaiDu) {
            showToast("手机未安装地图软件，请安装地图软件后再试");
        } else {
            if (isTencent) {
                data.add("腾讯地图");
            }
            if (isGaode) {
                data.add("高德地图");
            }
            if (isBaiDu) {
                data.add("百度地图");
            }

            popCache.setNewData(data);
            popCache.showPopView();
        }
    }

    /**
     * Packs the header text and the cached flags into an ActivityBean for the share dialog, with
     * mIsAddActivity 2 passed as "joined". The dialog reports cancel, edit and exit back through
     * this activity as its listener.
     */
    private void showShare() {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        ActivityBean bean = new ActivityBean();
        bean.setActivityName(vHeadAcName.getText().toString());
        bean.setActiveCoverUrl(mCoverUrl);
        bean.setActivityDetails(vHeadAcDetail.getText().toString());
        bean.setLeader(mIsLeader);
        bean.setActivityId(mActivityId);
        bean.setActivityType(activityType);
        bean.setActivityStatus(mActivityStatus);
        bean.setCancelActivity(isCancle);
        bean.setEditActivity(isEdit);
        bean.setCheckInCount(checkInCount);
        bean.setAddActivity(mIsAddActivity == 2);

        bundle.putSerializable("activity", bean);
        shareDialogFragment.setArguments(bundle);
        shareDialogFragment.show(getSupportFragmentManager(), "dialog");
        shareDialogFragment.setListener(this);
    }

    /**
     * 拨打电话（跳转到拨号界面）
     *
     * @param phoneNum 电话号码
     */
    public  void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * 加入活动
     */
    private void joinActivity() {
        showLoadingDialog("");
        mPresenter.joinActivity(pageRequest);
    }

    /**
     * 取消活动
     */
    private void cancelActivity() {
        showLoadingDialog("");
        mPresenter.cancelActivity(pageRequest);
    }

    /**
     * 退出活动
     */
    private void exitlActivity() {
        mPresenter.exitlActivity(pageRequest);
    }

    // 审核加入团队

    private void addTeam() {
        showLoadingDialog("");
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("teamId", mTeamId);
        jsonObj.put("userId", mUserId);
        RequestBody data = RequestBody.create(MediaType.parse("application/json"), jsonObj.toString());
        RetrofitApi.getInstance().getAddTeam(data).compose(RxSchedulers.applySchedulers()).compose(bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> dataResult) {
                        dismissLoadingDialog();
                        if (dataResult.isSuccess()) {
                            detaiType = 0;
                            mPresenter.getTeamActivityDetail(pageRequest);
                            popViewSubmit.showPopView();
                        } else {
                            showToast(dataResult.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        dismissLoadingDialog();
                        throwable.printStackTrace();
                        showToast("加入失败");
                    }
                });
    }

    /**
     * Posts a moment with the current text and info type and a fresh 32-character id (a UUID
     * without dashes). It fills the shared mRequest, whose attachment list only the upload
     * listener sets. On success it reloads page 1 and bumps the moments count locally instead of
     * waiting for a detail refresh.
     */
    private void commitMoment() {
        mRequest.setActivityId(mActivityId);
        mRequest.setMomentText(mCommentTxt);
        mRequest.setMomentGuid(UUID.randomUUID().toString().replaceAll("-", ""));
        mRequest.setInfoType(mInfoType);
        RetrofitApi.getInstance().getActivityMomentList(mRequest).compose(RxSchedulers.applySchedulers())
                .compose(bindToLife()).subscribe(new BaseObserver<DataResult<String>>() {
            @Override
            public void onSuccess(DataResult<String> dataResult) {
                dismissLoadingDialog();
                if (dataResult.isSuccess()) {
                    pageRequest.setPageIndex(1);
                    mPresenter.getActivityWonderFulList(pageRequest);
                    activityMomentCount++;
                    vHeadWonderNum.setText(activityMomentCount + "个精彩瞬间");
                    showToast("发送成功");
                } else {
                    ToastUtils.showToast(ActivityDetailActivity.this, dataResult.getMessage());
                }
                // Cleared after success and failure alike, so the next send starts counting
                // uploads from zero.
                updateFiles.clear();
            }

            @Override
            public void onFail(Throwable throwable) {
                dismissLoadingDialog();
                throwable.printStackTrace();
            }
        });


    }

    private ALiYunManager aLiYunManager;
    /**
     * Receives upload results from the shared ALiYunManager. Each success appends one attachment,
     * and the moment is committed when the count reaches mUpdateFileSize. A failure only closes
     * the loading dialog, so that batch is not committed.
     */
    ALiYunManager.ALiYunListener listener = new ALiYunManager.ALiYunListener() {
        @Override
        public void onSuccess(Object localPath, String fileUrl) {
            KLog.d("ALiYunManager", "ActivityDetailActivity=========" + aLiYunManager.updateType + "=========" +
                    fileUrl);
            updateFiles.add(new AttachmentBean(1, fileUrl, (String) localPath));
            if (mUpdateFileSize == updateFiles.size()) {
                mRequest.setAppMommentAttachmentList(updateFiles);
                commitMoment();
            }
        }

        @Override
        public void onFailure(Object localPath, int index) {
            dismissLoadingDialog();
        }

        @Override
        public void onProgress(Object localPath, long currentSize, long totalSize) {

        }
    };

    private List<AttachmentBean> updateFiles = new ArrayList<>();
    /**
     * Number of uploads the current send is waiting for, set by the send callback before the files
     * are queued.
     */
    private   int mUpdateFileSize = 1;
    /**
     * One request object is reused for every moment sent from this screen.
     */
    ReleaseRequest mRequest = new ReleaseRequest();

    /**
     * Registers the upload listener with the shared manager; it is released in onDestroy.
     */
    private void initALiYun() {
        aLiYunManager = ALiYunManager.getInstance();
        aLiYunManager.registerListener(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                List<LocalMedia> mPicList = PictureSelector.obtainMultipleResult(data);
                popComment.setImgList(mPicList);
                break;
        }

    }

    /**
     * Share-dialog callbacks: cancel goes straight to the request, edit opens the activity editor
     * in edit mode, and exit asks for confirmation first through showType 3.
     */
    @Override
    public void onCancelActivityClick() {
        cancelActivity();
    }

    @Override
    public void onEditActivityClick() {
        InitiateActivity.nativeToInitiateActivity(this, mTeamId, mIsLeader,true, mActivityId);
    }

    @Override
    public void onExitActivityClick() {
        popViewSureOrCancel.setTitle("确定退出活动？");
        showType = 3;
        popViewSureOrCancel.showPopView();
    }

    /**
     * A deleted moment is removed at mPosition, the row last tapped, and the local moments count
     * drops by one. With priority 100, this handler is called before lower-priority subscribers of
     * the same event.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEvent(DelPostBean data) {
        mAdapter.remove(mPosition);
        mAdapter.notifyDataSetChanged();
        String momemt = vHeadWonderNum.getText().toString().trim().replace("个精彩瞬间", "");
        activityMomentCount--;
        vHeadWonderNum.setText(activityMomentCount + "个精彩瞬间");
    }

    @Subscribe
    public void onEvent(EventReflash eventReflash) {
        if (eventReflash.getReflashUi() == 0) {
            detaiType = 0;
            mPresenter.getTeamActivityDetail(pageRequest);
        }
    }

    @Subscribe
    public void onEvent(CirclePost circlePost) {
        int momentId = circlePost.getMomentId();
        boolean isDelete = circlePost.isDelete();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getMomentId() == momentId) {
                if (isDelete) {
                    mAdapter.remove(i);
                } else {
                    mAdapter.getData().remove(i);
                    mAdapter.addData(i, circlePost);
                    mAdapter.notifyDataSetChanged();
                }
            }

        }

    }

    @Override
    public void getTeamActivityDetailSuccess(DataResult<ActivityDetailBean> dataResult) {
        if (dataResult.isSuccess()) {
            switch (detaiType) {
                case 0:
                    parseData(dataResult.getData());
                    break;
                case 1:
                    showShare();
                    break;
            }
        } else {
            showToast(dataResult.getMessage());
        }
    }

    @Override
    public void getActivityWonderFulListSuccess(CirclePost dataResult) {
        if (dataResult.isSuccess()) {
            if (pageRequest.getPageIndex() == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }

            if (dataResult.getData().getItems() != null && dataResult.getData().getItems().size() > 0) {
                if (pageRequest.getPageIndex() == 1) {
                    mAdapter.setNewData(dataResult.getData().getItems());
                } else {
                    mAdapter.addData(dataResult.getData().getItems());
                    mAdapter.loadMoreComplete();
                }
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            showToast(dataResult.getMessage());
            // A failed page goes back to the last loaded index, and the adapter's retry calls the
            // load-more listener again.
            if (pageRequest.getPageIndex() > 1) {
                pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            }
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void joinActivitySuccess(DataResult<String> dataResult) {
        if (dataResult.isSuccess()) {
            detaiType = 0;
            mPresenter.getTeamActivityDetail(pageRequest);
            showToast("加入成功");
        } else {
            showToast(dataResult.getMessage());
        }
    }

    @Override
    public void cancelActivitySuccess(DataResult<String> dataResult) {
        // Cancelling succeeded, so the activity no longer exists for this screen and it closes.
        if (dataResult.isSuccess()) {
            showToast("取消成功");
            finish();
        } else {
            showToast(dataResult.getMessage());
        }
    }

    @Override
    public void exitlActivitySuccess(DataResult<String> dataResult) {
        if (dataResult.isSuccess()) {
            detaiType = 0;
            mPresenter.getTeamActivityDetail(pageRequest);
            showToast("退出成功");
        } else {
            showToast(dataResult.getMessage());
        }
    }

    @Override
    public void errorMessage(HttpException exception) {
        super.errorMessage(exception);
        if (mAdapter.isLoading()) {
            pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && iwHelper.handleBackPressed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public ImageWatcherHelper iwHelper() {
        return iwHelper;
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in bindView, so events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        // Paired with initALiYun, so the screen below gets its own upload callbacks again.
        aLiYunManager.release();
        super.onDestroy();
    }
}
