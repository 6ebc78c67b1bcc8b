/*
 * Shows one activity's detail page: a header view with cover, name, time, place, team, contact,
 * sign-up and check-in avatars and the user's status button, over a paged list of the activity's
 * posted moments. initData loads the first page of moments, and onResume asks the presenter for
 * the detail. getTeamActivityDetailSuccess then sends the result to parseData or showShare,
 * according to detaiType, which must be set before every detail request. parseData stores status
 * fields and writes the status label, and onClick later reads both to choose between joining the
 * team, joining the activity, signing in or out, or a toast. Posting a moment either commits text
 * at once or queues each picked image on the upload manager, whose listener commits once every
 * upload has reported success.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.socks.library.KLog;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 活动详情
 */
public class ActivityDetailTwoActivity extends BaseActivity<ActivityContact.Presenter> implements ActivityContact.View, ImageWatcherHelper.Provider, View.OnClickListener, IOnDialogItemClickListener {
    @BindView(R.id.iv_avator) CircleImageView vUserAvator;
    @BindView(R.id.tv_top_statue) TextView tvTopStatue;
    @BindView(R.id.tv_top_name) TextView tvTopName;
    @BindView(R.id.recycler) RecyclerView vRecycler;
    @BindView(R.id.tv_title) TextView vTitle;
    @BindView(R.id.layout_top) View layoutTop;
    @BindView(R.id.tv_right) ImageView vRight;

    /**
     * Contact label inside the header; parseData shows it only when mIsAddActivity is 2, and
     * tapping it opens the dialer with phoneNum.
     */
    private TextView tvContact;
    private View head;
    /**
     * Title row inside the header; the scroll listener tests whether it is still on screen to
     * decide whether the pinned top bar layoutTop is shown.
     */
    private RelativeLayout layoutTile;
    private ActivityPopComment popComment;
    private ImageWatcherHelper iwHelper;
    private LinearLayoutManager manager;
    private CircleAdapter mAdapter;
    private ALiYunManager aLiYunManager;
    private PopViewSubmit popViewSubmit;
    private PopViewSureOrCancel popViewSureOrCancel;
    private User mUser;
    /**
     * Text from the comment popup, held here because commitMoment may run later, from the upload
     * listener, once every image has finished uploading.
     */
    private String mCommentTxt = "";
    private String mCoverUrl;
    private String phoneNum;
    private String mLongitude;
    private String mLatitude;
    private String activityDate;
    private boolean isCancle;
    private boolean isEdit;
    /**
     * Sent as infoType by commitMoment: the send callback sets 1 when images are attached and 3
     * for a text-only post.
     */
    private int mInfoType = 1;
    /**
     * Adapter position of the moment last tapped; zanPost reads it both when building the request
     * and again in its success callback.
     */
    private int mPosition;
    /**
     * Team membership state from getMyJoinState; parseData only tests for 1, while onClick
     * branches on 0, 2, 4 and 5 together, on 1 and on 3.
     */
    private int mIsAddTeam;
    /**
     * Activity join state: 1 blocks the comment input in onClick and, for team members, shows the
     * join label; 2 shows the contact row and sets addActivity in the share bean.
     */
    private int mIsAddActivity;
    private int mTeamId;
    private int mUserId;
    private int mActivityId;
    /**
     * Number of uploads the current post waits for; the listener commits when updateFiles reaches
     * this size, so it must be set before any upload is queued.
     */
    private int mUpdateFileSize = 1;
    /**
     * Selects what the shared confirm popup does on confirm: 1 joins the team, 2 joins the
     * activity, 3 exits the activity; set just before each showPopView.
     */
    private int showType;
    /**
     * Check-in and check-out flags from the detail; a value of 1 makes parseData offer "去签到" or
     * "去签离", and both are copied into the sign-in bean.
     */
    private int mCheckIn;
    private int mCheckOut;
    /**
     * Activity status from the detail; 1 keeps join and sign-in labels active, and in the
     * team-member, not-joined case a value of 2 leaves the label unchanged.
     */
    private int mActivityStatus;
    private int activityType;
    private int activityMomentCount;
    /**
     * Routing flag read by getTeamActivityDetailSuccess when the detail arrives: 0 refreshes the
     * header through parseData, 1 opens the share dialog.
     */
    private int detaiType;
    private int checkInCount;
    private TextView vHeadAcName;
    private TextView vHeadAddStatu;
    private TextView vHeadTimeRang;
    private TextView vHeadLocation;
    private TextView vHeadTeamName;
    private LinearLayout vHeadRegLay;
    private TextView vHeadRegNum;
    private RecyclerView vHeadRegList;
    private View vHeadRegLine;
    private LinearLayout vHeadSignLay;
    private TextView vHeadSignNum;
    private RecyclerView vHeadSignList;
    private View vHeadSignLine;
    private ImageView vCover;
    private TextView vHeadAcDetail;
    private TextView vHeadWonderNum;
    private View llWonderfulLay;
    /**
     * Shared by paging and by every presenter call; load-more moves its page index up by one, and
     * failures move it back so the same page is asked for again.
     */
    private PageRequest pageRequest;
    /**
     * Attachments collected by the upload listener for the post being sent; cleared when a send
     * starts and again after commitMoment gets a response.
     */
    private List<AttachmentBean> updateFiles = new ArrayList<>();
    /**
     * Reused for every post; commitMoment overwrites the id, text, GUID and infoType each time,
     * while the attachment list is only set when uploads complete.
     */
    ReleaseRequest mRequest = new ReleaseRequest();
    private boolean mIsLeader=false;

    /**
     * Starts this screen; the activityId extra is read back in bindView, where a missing extra
     * gives 0.
     */
    public static void nativeToActivityDetailTwoActivity(Context context, int activityId) {
        Intent intent = new Intent(context, ActivityDetailTwoActivity.class);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }



    @Override
    protected ActivityPresenter initPresenter() {
        return new ActivityPresenter();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; the two onEvent subscribers below receive
        // refresh requests and changed or deleted moments.
        EventBus.getDefault().register(this);
        // The logged-in user comes from the JSON stored under "user_info"; its id fills mUserId,
        // used in requests and for the avatar tap.
        mUser = JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class);
        mUserId = mUser.getUserId();
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());
        ImageLoaderUtil.LoadImageDefault(this, mUser.getAppHeadImgUrl(), vUserAvator, R.mipmap.ic_default_avatar);
        mActivityId = getIntent().getIntExtra("activityId", 0);
        vTitle.setText("活动详情");
        vRight.setOnClickListener(this);
        vRight.setImageResource(R.mipmap.detail_more);
        manager = new LinearLayoutManager(this);
        vRecycler.setLayoutManager(manager);
        vRecycler.setHasFixedSize(true);
        // The list adapter must exist before addHeadView runs, because addHeadView attaches the
        // header through mAdapter.addHeaderView.
        mAdapter = new CircleAdapter(iwHelper, R.layout.item_circel2);
        mAdapter.bindToRecyclerView(vRecycler);
        addHeadView();
        vRecycler.setAdapter(mAdapter);
        // Load-more asks for the next page by raising the page index first;
        // getActivityWonderFulListSuccess or errorMessage lowers it again if that page fails.
        mAdapter.setOnLoadMoreListener(() -> {
            pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
            mPresenter.getActivityWonderFulList(pageRequest);
        }, vRecycler);
        // Opens the post detail with both the id and the whole item; changes made there come back
        // through the CirclePost event, matched by momentId.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            mPosition = position;
            Intent intent = new Intent(this, PostDetailActivity.class);
            intent.putExtra("momentId", mAdapter.getItem(position).getMomentId());
            intent.putExtra("item", mAdapter.getItem(position));
            startActivity(intent);
        });
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Fast repeated taps are dropped, so one burst of taps on the like button sends only
            // one toggle request.
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            } else {
                switch (view1.getId()) {
                    case R.id.tv_like:
                        mPosition = position;
                        zanPost();
                        break;
                    default:
                        break;
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener((v) -> finish());
        popComment = new ActivityPopComment(this);
        // Send callback from the comment popup. With images, each one is queued for upload and the
        // listener commits when all have succeeded; with none, commitMoment runs at once with
        // infoType 3.
        popComment.setSendMsgCallBack((commentTxt, list) -> {
            mCommentTxt = commentTxt;
            updateFiles.clear();
            if (list.size() > 0) {
                showLoadingDialog("");
                mInfoType = 1;
                // For example, three picked images set mUpdateFileSize to 3, so commitMoment runs
                // on the third successful upload callback.
                mUpdateFileSize = list.size();
                for (int i = 0; i < list.size(); i++) {
                    String path;
                    // The compressed file is uploaded when the picker produced one; otherwise the
                    // original path is used.
                    if (TextUtils.isEmpty(list.get(i).getCompressPath())) {
                        path = list.get(i).getPath();
                    } else {
                        path = list.get(i).getCompressPath();
                    }
                    // Blocks the calling thread 50 ms before each queued upload, so three images
                    // hold this callback for about 150 ms.
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    aLiYunManager.addUploadFile(path, path, 1);
                }
            } else {
                mInfoType = 3;
                showLoadingDialog("");
                commitMoment();
            }
        });

        // One confirm popup serves three flows; its confirm handler reads showType, which the
        // caller sets just before showing it.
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
                    // A team leader is refused here with a toast, and no exit request is sent.
                    if(mIsLeader){
                        showToast("队长不能退出活动，请点击右上角取消活动");
                    }else{
                        exitlActivity();
                    }
                    break;
                default:
                    break;
            }
        });
        // Shown after a successful team application in addTeam, and again from onClick while the
        // team state is 3 and the label reads "我要参加".
        popViewSubmit = new PopViewSubmit(this);
        popViewSubmit.setContent("您的入团申请已发送，\n请耐心等候。");
        // Each time the scroll state changes, the pinned top bar is hidden only while the header's
        // title row is still on screen, and is shown once the list has moved past the header.
        vRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // findFirstVisibleItemPosition counts partly visible items, so position 0 means
                // some part of the header is still showing.
                int firstCompletelyVisibilityItemPosition = manager.findFirstVisibleItemPosition();
                if (firstCompletelyVisibilityItemPosition == 0) {
                    layoutTop.setVisibility(getLocalVisibleRect(layoutTile) ? View.GONE : View.VISIBLE);
                } else {
                    layoutTop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * 获取View是否在屏幕中可见
     */
    public boolean getLocalVisibleRect(View view) {
        int[] location = new int[2];
        // The screen size only seeds the rect; View.getLocalVisibleRect overwrites it with the
        // view's visible part and returns whether any part is visible.
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        view.getLocationInWindow(location);
        if (view.getLocalVisibleRect(rect)) {
            return true;
        }
        return false;
    }

    @Override
    public void initData() {
        // The upload listener is registered here, before the comment popup can queue any upload.
        initALiYun();
        showLoadingDialog("加载中...");
        // Page 1 of the moment list is requested here; the same request object carries the
        // activity and user id to all later presenter calls.
        pageRequest = new PageRequest(1, 10);
        pageRequest.setActivityId(mActivityId);
        pageRequest.setUserId(mUserId);
        mPresenter.getActivityWonderFulList(pageRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // detaiType is reset so the refreshed detail goes to parseData and not to the share
        // dialog. This runs on every return to the screen, so changes made in sign-in or edit
        // screens show up.
        detaiType =0;
        mPresenter.getTeamActivityDetail(pageRequest);
    }

    /**
     * 点赞帖子
     */
    public void zanPost() {
        // Toggles a like: the server returns the new praise state, and the count moves by one to
        // match, e.g. likeNum 5 with data true becomes 6, with false becomes 4.
        JSONObject params = new JSONObject();
        params.put("momentId", mAdapter.getItem(mPosition).getMomentId());
        params.put("toUserId", mAdapter.getItem(mPosition).getUserId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        RetrofitApi.getInstance().zanPost(body).compose(RxSchedulers.applySchedulers())
                .compose(bindToLife()).subscribe(new BaseObserver<DataResult<Boolean>>() {
            @Override
            public void onSuccess(DataResult<Boolean> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    CirclePost item = mAdapter.getItem(mPosition);
                    item.setPraise(response.getData());
                    item.setLikeNum(response.getData() ? item.getLikeNum() + 1 : item.getLikeNum() - 1);
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFail(Throwable e) {
                dismissLoadingDialog();
                errorMessage(ExceptionHelper.handleException(e));
            }
        });
    }

    /**
     * 根据活动详情刷新头部信息及参加状态
     */
    private void parseData(ActivityDetailBean response) {
        // Copies the detail into the header and into the fields that onClick, showShare and
        // goToMap read later, then picks the status label and builds both avatar rows.
        mCoverUrl = response.getActiveCoverUrl();
        phoneNum = response.getActiveContactPhone();
        Glide.with(this).load(mCoverUrl).into(vCover);
        mIsLeader = response.isIsTeamLeader();
        vHeadAcName.setText(response.getActivityName());
        tvTopName.setText(response.getActivityName());
        vHeadTimeRang.setText(response.getActivitySpecificTime());
        vHeadLocation.setText(response.getActivityAddress());
        vHeadTeamName.setText("所属团队：" + response.getTeamName());
        vHeadAcDetail.setText(response.getActivityDetails());
        activityMomentCount = response.getActivityMomentCount();
        // The moment count hides the "wonderful moments" row when it is zero; commitMoment and the
        // CirclePost event keep it updated locally afterwards.
        if(activityMomentCount>0){
            vHeadWonderNum.setText(response.getActivityMomentCount()+"个精彩瞬间");
            llWonderfulLay.setVisibility(View.VISIBLE);
        }else{
            llWonderfulLay.setVisibility(View.GONE);
        }

        mIsAddActivity = response.getIsJoinActivity();

        if(mIsAddActivity==2){
            tvContact.setText("联系人："+ response.getActiveContactName());
            tvContact.setVisibility(View.VISIBLE);
        }else{
            tvContact.setVisibility(View.GONE);
        }
        mCheckIn = response.getCheckInStatus();
        mCheckOut = response.getCheckOutStatus();
        mLongitude = response.getLongitude();
        mLatitude = response.getLatitude();
        mActivityStatus = response.getActivityStatus();
        activityType = response.getActivityType();
        activityDate = response.getActivityDate();
        mIsAddTeam = response.getMyJoinState();

        this.isCancle = response.isCancelActivity();
        this.isEdit = response.isEditActivity();
        // Label rules: non-members get "我要参加" or "已结束" by status; members not yet joined get
        // "我要参加" unless status is 2; joined members get a sign-in label based on the date and
        // flags; a cancelled activity reads "已结束".
        if (1 != mIsAddTeam) {
            if (mActivityStatus == 1) {
                vHeadAddStatu.setText("我要参加");
                vHeadAddStatu.setTextColor(Color.WHITE);
                vHeadAddStatu.setBackgroundResource(R.drawable.sign_in_bg);
                // setPadding takes pixels, so this spacing does not scale with screen density.
                vHeadAddStatu.setPadding(14, 8, 14, 8);
                vHeadAddStatu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // The top bar label always gets the same text as the header label, so onClick can
                // read the header text whichever of the two was tapped.
                tvTopStatue.setText("我要参加");
                tvTopStatue.setTextColor(Color.WHITE);
                tvTopStatue.setBackgroundResource(R.drawable.sign_in_bg);
                tvTopStatue.setPadding(14, 8, 14, 8);
                tvTopStatue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                vHeadAddStatu.setText("已结束");
                vHeadAddStatu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                vHeadAddStatu.setTextColor(ContextCompat.getColor(this, R.color.gray_8e));
                vHeadAddStatu.setBackgroundResource(R.mipmap.ic_status_3);
                vHeadAddStatu.setPadding(20, 8, 20, 8);
                tvTopStatue.setText("已结束");
                tvTopStatue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvTopStatue.setTextColor(ContextCompat.getColor(this, R.color.gray_8e));
                tvTopStatue.setBackgroundResource(R.mipmap.ic_status_3);
                tvTopStatue.setPadding(20, 8, 20, 8);
            }
        }else{
            if (mIsAddActivity==1) {
                // When status is 2 neither label is touched, so it keeps the text from the layout
                // or from an earlier parse.
                if(mActivityStatus !=2){
                    vHeadAddStatu.setText("我要参加");
                    vHeadAddStatu.setTextColor(Color.WHITE);
                    vHeadAddStatu.setBackgroundResource(R.drawable.sign_in_bg);
                    vHeadAddStatu.setPadding(14, 8, 14, 8);
                    vHeadAddStatu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                    tvTopStatue.setText("我要参加");
                    tvTopStatue.setTextColor(Color.WHITE);
                    tvTopStatue.setBackgroundResource(R.drawable.sign_in_bg);
                    tvTopStatue.setPadding(14, 8, 14, 8);
                    tvTopStatue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }else{
                if(!isCancle){
                    // activityDate must parse as a long; a null or non-numeric value throws
                    // NumberFormatException here, and again in onClick's date check.
                    if (DateUtils.isToday(Long.parseLong(activityDate))) {
                        // On the day itself the open check-in wins over check-out; only when
                        // check-in is not 1 is check-out offered, and with neither open the label
                        // becomes "已签到" or "已结束".
                        if (1 == mCheckIn) {
                            vHeadAddStatu.setText("去签到");
                            vHeadAddStatu.setTextColor(Color.parseColor("#00BD70"));
                            vHeadAddStatu.setBackgroundResource(R.color.white);
                            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_splash_right);
                            vHeadAddStatu.setCompoundDrawablePadding(6);
                            vHeadAddStatu.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                            tvTopStatue.setText("去签到");
                            tvTopStatue.setTextColor(Color.parseColor("#00BD70"));
                            tvTopStatue.setBackgroundResource(R.color.white);
                            tvTopStatue.setCompoundDrawablePadding(6);
                            tvTopStatue.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                        } else if (1 == mCheckOut) {
                            vHeadAddStatu.setText("去签离");
                            vHeadAddStatu.setTextColor(Color.parseColor("#00BD70"));
                            vHeadAddStatu.setCompoundDrawablePadding(6);
                            vHeadAddStatu.setBackgroundResource(R.color.white);
                            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_splash_right);
                            vHeadAddStatu.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                            tvTopStatue.setText("去签离");
                            tvTopStatue.setTextColor(Color.parseColor("#00BD70"));
                            tvTopStatue.setCompoundDrawablePadding(6);
                            tvTopStatue.setBackgroundResource(R.color.white);
                            tvTopStatue.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        } else {
                            if (mActivityStatus == 1) {
                                vHeadAddStatu.setText("已签到");
                                tvTopStatue.setText("已签到");
                            } else {
                                vHeadAddStatu.setText("已结束");
                                tvTopStatue.setText("已结束");
                            }
                            vHeadAddStatu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            vHeadAddStatu.setTextColor(ContextCompat.getColor(this, R.color.gray_8e));
                            vHeadAddStatu.setBackgroundResource(R.mipmap.ic_status_3);
                            vHeadAddStatu.setPadding(20, 8, 20, 8);
                            tvTopStatue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            tvTopStatue.setTextColor(ContextCompat.getColor(this, R.color.gray_8e));
                            tvTopStatue.setBackgroundResource(R.mipmap.ic_status_3);
                            tvTopStatue.setPadding(20, 8, 20, 8);
                        }
                    } else {
                        // Before or after the activity day, the sign-in label is shown greyed;
                        // onClick still matches its text and answers with the "not yet time"
                        // toast.
                        if (mActivityStatus == 1) {
                            vHeadAddStatu.setText("去签到");
                            vHeadAddStatu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            vHeadAddStatu.setTextColor(ContextCompat.getColor(this, R.color.gray_8e));
                            vHeadAddStatu.setBackgroundResource(R.mipmap.ic_status_3);
                            vHeadAddStatu.setPadding(20, 8, 20, 8);

                            tvTopStatue.setText("去签到");
                            tvTopStatue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            tvTopStatue.setTextColor(ContextCompat.getColor(this, R.color.gray_8e));
                            tvTopStatue.setBackgroundResource(R.mipmap.ic_status_3);
                            tvTopStatue.setPadding(20, 8, 20, 8);
                        } else {
                            vHeadAddStatu.setText("已结束");
                            vHeadAddStatu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            vHeadAddStatu.setTextColor(ContextCompat.getColor(this, R.color.gray_8e));
                            vHeadAddStatu.setBackgroundResource(R.mipmap.ic_status_3);
                            vHeadAddStatu.setPadding(20, 8, 20, 8);

                            tvTopStatue.setText("已结束");
                            tvTopStatue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            tvTopStatue.setTextColor(ContextCompat.getColor(this, R.color.gray_8e));
                            tvTopStatue.setBackgroundResource(R.mipmap.ic_status_3);
                            tvTopStatue.setPadding(20, 8, 20, 8);
                        }

                    }
                }else{
                    vHeadAddStatu.setText("已结束");
                    vHeadAddStatu.setTextColor(ContextCompat.getColor(this, R.color.gray_8e));
                    vHeadAddStatu.setBackgroundResource(R.mipmap.ic_status_3);
                    vHeadAddStatu.setPadding(20, 8, 20, 8);

                    tvTopStatue.setText("已结束");
                    tvTopStatue.setTextColor(ContextCompat.getColor(this, R.color.gray_8e));
                    tvTopStatue.setBackgroundResource(R.mipmap.ic_status_3);
                    tvTopStatue.setPadding(20, 8, 20, 8);
                }
            }

        }
        mTeamId = response.getTeamId();
        vHeadRegNum.setText(response.getSignupCount() + "人");

        // Sign-up avatars: one entry per member plus an empty entry at the end, whose tap opens
        // the full list. For example, 3 members give 4 items, and position 3 opens the sign-up
        // list.
        if (response.getSignupCount() > 0) {
            vHeadRegLay.setVisibility(View.VISIBLE);
            vHeadRegList.setVisibility(View.VISIBLE);
            vHeadRegLine.setVisibility(View.VISIBLE);
            List<TeamDetailBean.MemberHeadsBean> list = new ArrayList<>();
            for (int i = 0; i < response.getSignUpMembersList().size(); i++) {
                TeamDetailBean.MemberHeadsBean headsBean = new TeamDetailBean.MemberHeadsBean();
                headsBean.setHeadImgUrl(response.getSignUpMembersList().get(i).getAppHeadImgUrl());
                headsBean.setUserId(response.getSignUpMembersList().get(i).getUserId());
                // The leader flag comes from comparing each member id with the leader's user id,
                // so the adapter can mark the leader's avatar with the "队长" title.
                headsBean.setIsLeader(headsBean.getUserId() == response.getLeaderUserId());
                list.add(headsBean);
            }
            list.add(new TeamDetailBean.MemberHeadsBean());

            DetailMemberHeadAdapter headAdapter = new DetailMemberHeadAdapter(R.layout.item_detail_member, list);
            headAdapter.setTitle("队长");
            headAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position == headAdapter.getItemCount() - 1) {
                    SignUpListActivity.nativeToSignUpListActivity(this, mIsLeader, mActivityId);
                } else {
                    Intent intent = new Intent(this, UserActivity.class);
                    intent.putExtra("user_id", list.get(position).getUserId());
                    startActivity(intent);
                }
            });
            vHeadRegList.setAdapter(headAdapter);
        } else {
            vHeadRegLay.setVisibility(View.GONE);
            vHeadRegList.setVisibility(View.GONE);
            vHeadRegLine.setVisibility(View.GONE);
        }
        vHeadSignNum.setText(response.getCheckinCount() + "人");
        checkInCount = response.getCheckinCount();
        // Check-in avatars use the same scheme as the sign-up row, with a trailing empty entry
        // that opens the check-in list.
        if (response.getCheckinCount() > 0) {
            vHeadSignLay.setVisibility(View.VISIBLE);
            vHeadSignList.setVisibility(View.VISIBLE);
            vHeadSignLine.setVisibility(View.VISIBLE);
            List<TeamDetailBean.MemberHeadsBean> list = new ArrayList<>();
            for (int i = 0; i < response.getCheckInMembersList().size(); i++) {
                TeamDetailBean.MemberHeadsBean headsBean = new TeamDetailBean.MemberHeadsBean();
                headsBean.setHeadImgUrl(response.getCheckInMembersList().get(i).getAppHeadImgUrl());
                headsBean.setUserId(response.getCheckInMembersList().get(i).getUserId());
                headsBean.setIsLeader(headsBean.getUserId() == response.getLeaderUserId());
                list.add(headsBean);
            }
            list.add(new TeamDetailBean.MemberHeadsBean());

            DetailMemberHeadAdapter headAdapter = new DetailMemberHeadAdapter(R.layout.item_detail_member, list);
            headAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position == headAdapter.getItemCount() - 1) {
                    CheckInListActivity.nativeToSignUpListActivity(this, mIsLeader, mActivityId);
                } else {
                    Intent intent = new Intent(this, UserActivity.class);
                    intent.putExtra("user_id", list.get(position).getUserId());
                    startActivity(intent);
                }
            });
            headAdapter.setTitle("队长");
            vHeadSignList.setAdapter(headAdapter);
        } else {
            vHeadSignLay.setVisibility(View.GONE);
            vHeadSignList.setVisibility(View.GONE);
            vHeadSignLine.setVisibility(View.GONE);
        }
    }

    private void addHeadView() {
        // The header is inflated with no parent and owned by the list adapter, so it scrolls as
        // the first list item.
        head = LayoutInflater.from(this).inflate(R.layout.activity_detail_headview, null);
        vCover = head.findViewById(R.id.iv_cover);
        layoutTile = head.findViewById(R.id.layout_title);
        vHeadAcName = head.findViewById(R.id.tv_activity_name);
        vHeadAddStatu = head.findViewById(R.id.tv_add_statue);
        vHeadTimeRang = head.findViewById(R.id.tv_time_rang);
        vHeadLocation = head.findViewById(R.id.tv_location);
        vHeadTeamName = head.findViewById(R.id.tv_team_name);
        vHeadRegLay = head.findViewById(R.id.ll_register_lay);
        vHeadRegNum = head.findViewById(R.id.tv_registered);
        vHeadRegList = head.findViewById(R.id.recycler_register);
        vHeadRegLine = head.findViewById(R.id.v_register_line);
        vHeadSignLay = head.findViewById(R.id.ll_signup_lay);
        vHeadSignNum = head.findViewById(R.id.tv_signup);
        vHeadSignList = head.findViewById(R.id.recycler_signup);
        vHeadSignLine = head.findViewById(R.id.v_singup_line);
        vHeadAcDetail = head.findViewById(R.id.et_activity_introduce);
        vHeadWonderNum = head.findViewById(R.id.tv_windou);
        tvContact = head.findViewById(R.id.tv_contact);
        llWonderfulLay = head.findViewById(R.id.ll_wonderful_lay);
        // These header views have no bind annotation, so they are wired to onClick by hand; the
        // ids they carry are handled in the same switch.
        vHeadRegNum.setOnClickListener(this);
        vHeadSignNum.setOnClickListener(this);
        vHeadLocation.setOnClickListener(this);
        tvContact.setOnClickListener(this);
        vHeadRegList.setFocusableInTouchMode(false);
        vHeadRegList.requestFocus();
        vHeadSignList.setFocusableInTouchMode(false);
        vHeadSignList.requestFocus();
        vHeadAddStatu.setOnClickListener(this);
        mAdapter.addHeaderView(head);
        // Both avatar rows scroll horizontally, each with its own layout manager.
        vHeadSignList.setLayoutManager(new LinearLayoutManager(ActivityDetailTwoActivity.this, LinearLayoutManager.HORIZONTAL, false));
        vHeadRegList.setLayoutManager(new LinearLayoutManager(ActivityDetailTwoActivity.this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * The annotation binds the comment input, avatar and top label; the header views and the more
     * button reach this same method through setOnClickListener.
     */
    @OnClick({R.id.et_input, R.id.iv_avator, R.id.tv_top_statue})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_input:
                // Commenting is refused while the user has not joined (join state 1); otherwise
                // the comment popup opens at the bottom of the screen.
                if(mIsAddActivity==1){
                    ToastUtils.showToast(this,"您还未参加活动，请先参加");
                }else{
                    popComment.showAtLocation((View) findViewById(R.id.v_line), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.iv_avator:
                Intent intent = new Intent(this, UserActivity.class);
                intent.putExtra("user_id", mUserId);
                startActivity(intent);
                break;
            case R.id.tv_add_statue:
            case R.id.tv_top_statue:
                // The action is chosen from the header label text set by parseData together with
                // mIsAddTeam, so label strings here must match the ones written there.
                String statue = vHeadAddStatu.getText().toString();
                switch (mIsAddTeam) {
                    // Users who are not team members confirm joining the team with showType 1; an
                    // ended activity only shows a toast.
                    case 0:
                    case 2:
                    case 4:
                    case 5:
                        if ("我要参加".equals(statue)) {
                            popViewSureOrCancel.setTitle("是否加入此团？");
                            showType = 1;
                            popViewSureOrCancel.showPopView();
                        }
                        if ("已结束".equals(statue)) {
                            showToast("活动已结束");
                        }
                        break;
                    case 1:
                        // A team member who has not joined is asked to join the activity with
                        // showType 2; the break skips the label checks below.
                        if (mIsAddActivity==1) {
                            popViewSureOrCancel.setTitle("是否参加此活动？");
                            showType = 2;
                            popViewSureOrCancel.showPopView();
                            break;
                        } else if ("去签到".equals(statue)) {
                            // The date is tested again when tapped, so sign-in opens only on the
                            // activity day, with the current location, address and flags in the
                            // bean.
                            if (!DateUtils.isToday(Long.parseLong(activityDate))) {
                                showToast("打卡时间未到");
                            } else {
                                LocationSignBean signBean = new LocationSignBean();
                                signBean.setActivityId(mActivityId);
                                signBean.setAddress(vHeadLocation.getText().toString());
                                signBean.setCheckIn(mCheckIn);
                                signBean.setCheckOut(mCheckOut);
                                signBean.setLonguti(mLongitude);
                                signBean.setLatuti(mLatitude);
                                SignInActivity.nativeToSignInActivity(this, signBean);
                            }
                        }
                        // Signing out opens the same sign-in screen with a bean built the same
                        // way; the flags inside it tell that screen which step applies.
                        if ("去签离".equals(statue)) {
                            LocationSignBean signBean = new LocationSignBean();
                            signBean.setActivityId(mActivityId);
                            signBean.setAddress(vHeadLocation.getText().toString());
                            signBean.setCheckIn(mCheckIn);
                            signBean.setCheckOut(mCheckOut);
                            signBean.setLonguti(mLongitude);
                            signBean.setLatuti(mLatitude);
                            SignInActivity.nativeToSignInActivity(this, signBean);
                        }
                        if ("已结束".equals(statue)) {
                            showToast("活动已结束");
                        }
                        if ("已签到".equals(statue)) {
                            showToast("您已签到");
                        }

                        break;
                    case 3:
                        // State 3 only re-shows the "application sent" message, and no request is
                        // made.
                        if ("我要参加".equals(statue)) {
                            popViewSubmit.showPopView();
                        }
                        if ("已结束".equals(statue)) {
                            showToast("活动已结束");
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_contact:
                callPhone(phoneNum);
                break;
            case R.id.tv_location:
                goToMap();
                break;
            case R.id.tv_registered:
                SignUpListActivity.nativeToSignUpListActivity(this, mIsLeader, mActivityId);
                break;
            case R.id.tv_right:
                // The more button fetches a fresh detail with detaiType 1, so the share dialog is
                // built from current server flags.
                detaiType =1;
                mPresenter.getTeamActivityDetail(pageRequest);
                break;
            case R.id.tv_signup:

                CheckInListActivity.nativeToSignUpListActivity(this, mIsLeader, mActivityId);
                break;
            default:
                break;
        }
    }

    /**
     * 导航到地图
     */
    private void goToMap() {
        // The chooser lists only map apps found on the device, and each choice passes the stored
        // latitude and longitude strings to that app's launcher.
        PopViewCleanCache popViewCleanCache = new PopViewCleanCache(ActivityDetailTwoActivity.this);
        popViewCleanCache.setOnPopclickListenr(data -> {
            switch (data) {
                case "腾讯地图":
                    LocationUtil.toTencent(ActivityDetailTwoActivity.this, mLatitude, mLongitude);
                    break;
                case "高德地图":
                    LocationUtil.toGaodeNavi(ActivityDetailTwoActivity.this, mLatitude, mLongitude);
                    break;
                case "百度地图":
                    LocationUtil.toBaidu(ActivityDetailTwoActivity.this, mLatitude, mLongitude);
                    break;
                default:
                    break;
            }
        });
        boolean tmap = LocationUtil.isInstalled(this, "com.tencent.map"); //腾讯地图
        boolean amap = LocationUtil.isInstalled(this, "com.autonavi.minimap"); // 高德地图
        boolean bmap = LocationUtil.isInstalled(this, "com.baidu.BaiduMap"); // 百度地图
        // With none of the three apps installed, a toast is shown and no chooser opens.
        if (tmap || amap || bmap) {
            List<String> strings = new ArrayList<>();
            if (tmap) {
                strings.add("腾讯地图");
            }
            if (amap) {
                strings.add("高德地图");
            }
            if (bmap) {
                strings.add("百度地图");
            }
            popViewCleanCache.setNewData(strings);
            popViewCleanCache.showPopView();

        } else {
            showToast("手机未安装地图软件，请安装地图软件后再试");
        }
    }

    /**
     * 活动分享
     */
    private void showShare() {
        // Builds the share dialog's bean from the current header text and the fields stored by
        // parseData; the dialog reports cancel, edit and exit back through this activity's
        // listener methods.
        ShareDialogFragment fragment = new ShareDialogFragment();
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
        bean.setAddActivity(mIsAddActivity==2);
        bundle.putSerializable("activity", bean);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "dialog");
        fragment.setListener(this);
    }

    /**
     * 拨打电话
     */
    public void callPhone(String phoneNumber) {
        // The dial action only opens the dialer with the number filled in, and the user still
        // places the call.
        Intent phoneIntent = new Intent("android.intent.action.DIAL");
        phoneIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(phoneIntent);
    }

    /**
     * 参加活动
     */
    private void joinActivity() {
        showLoadingDialog("");
        // The presenter answers through joinActivitySuccess, which re-fetches the detail on
        // success.
        mPresenter.joinActivity(pageRequest);
    }

    /**
     * 取消活动
     */
    private void cancelActivity() {
        showLoadingDialog("");
        // On success cancelActivitySuccess closes this screen.
        mPresenter.cancelActivity(pageRequest);
    }

    /**
     * 退出活动
     */
    private void exitlActivity() {
        showLoadingDialog("");
        // On success exitlActivitySuccess re-fetches the detail so the labels update.
        mPresenter.exitlActivity(pageRequest);
    }

    /**
     * 加入团队
     */
    private void addTeam() {
        showLoadingDialog("");
        // Applies to join the team directly through the API; on success the detail is refreshed
        // with detaiType 0 and the pending-application message is shown.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("teamId", mTeamId);
        jsonObject.put("userId", mUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitApi.getInstance().getAddTeam(requestBody).compose(RxSchedulers.applySchedulers())
                .compose(bindToLife()).subscribe(new BaseObserver<DataResult<String>>() {
            @Override
            public void onSuccess(DataResult<String> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    detaiType = 0;
                    mPresenter.getTeamActivityDetail(pageRequest);
                    popViewSubmit.showPopView();
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onFail(Throwable e) {
                dismissLoadingDialog();
                e.printStackTrace();
                showToast("加入失败");
            }
        });
    }


    /**
     * 提交圈子信息
     */
    private void commitMoment() {
        mRequest.setActivityId(mActivityId);
        mRequest.setMomentText(mCommentTxt);
        // A new GUID per post: a UUID's 36 characters minus its 4 hyphens leaves 32 hex
        // characters.
        mRequest.setMomentGuid(UUID.randomUUID().toString().replaceAll("-", ""));
        mRequest.setInfoType(mInfoType);
        RetrofitApi.getInstance().getActivityMomentList(mRequest).compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> response) {
                        dismissLoadingDialog();
                        if (response.isSuccess()) {
                            // After a successful post the list reloads from page 1, and the header
                            // count is raised by one locally without fetching the detail again.
                            pageRequest.setPageIndex(1);
                            mPresenter.getActivityWonderFulList(pageRequest);
                            activityMomentCount++;
                            vHeadWonderNum.setText(activityMomentCount+"个精彩瞬间");
                            llWonderfulLay.setVisibility(View.VISIBLE);
                            showToast("发送成功");
                        } else {
                            ToastUtils.showToast(ActivityDetailTwoActivity.this, response.getMessage());
                        }
                        // Attachments are cleared whatever the outcome, so the next post starts
                        // with an empty list.
                        updateFiles.clear();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        dismissLoadingDialog();
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 初始化阿里云服务
     */
    private void initALiYun() {
        // The manager is a shared instance; this registration is undone in onDestroy.
        aLiYunManager = ALiYunManager.getInstance();
        aLiYunManager.registerListener(listener);
    }

    /**
     * Upload callbacks: each success adds an attachment with its URL, and the post is committed
     * only when the count reaches mUpdateFileSize. A failure just closes the loading dialog, so
     * with 3 files and 1 failure the count stays at 2 and nothing is posted.
     */
    ALiYunManager.ALiYunListener listener = new ALiYunManager.ALiYunListener() {

        @Override
        public void onSuccess(Object o, String resultUrl) {
            KLog.d("ALiYunManager", "ActivityDetailTwoActivity=========" + aLiYunManager.updateType + "=========" + resultUrl);
            updateFiles.add(new AttachmentBean(1, resultUrl, (String) o));
            if (mUpdateFileSize == updateFiles.size()) {
                mRequest.setAppMommentAttachmentList(updateFiles);
                commitMoment();
            }
        }

        @Override
        public void onFailure(Object o, int i) {
            dismissLoadingDialog();
        }

        @Override
        public void onProgress(Object o, long l, long l1) {

        }
    };

    /**
     * The share SDK gets every result first; then only request code 188 is handled, and its picked
     * media go to the comment popup's image list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /***此回调是第三方分享的*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        switch (requestCode) {
            case 188:
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                popComment.setImgList(list);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelActivityClick() {
        // Called from the share dialog; asks the presenter to cancel the activity.
        cancelActivity();
    }

    @Override
    public void onEditActivityClick() {
        // Opens the edit screen for this activity, passing the team id, the leader flag and true
        // for edit mode.
        InitiateActivity.nativeToInitiateActivity(ActivityDetailTwoActivity.this, mTeamId, mIsLeader, true, mActivityId);
    }

    @Override
    public void onExitActivityClick() {
        // Exit first asks for confirmation; the confirm handler then refuses leaders and sends the
        // exit request for everyone else.
        popViewSureOrCancel.setTitle("确定退出活动？");
        showType = 3;
        popViewSureOrCancel.showPopView();
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_detail_two;
    }


    /**
     * 刷新接收
     */
    @Subscribe
    public void onEvent(EventReflash reflash) {
        /**
         * 0 时刷新UI
         */
        if (reflash.getReflashUi() == 0) {
            // A refresh event with value 0 re-fetches the detail with detaiType 0, so the header
            // is redrawn through parseData.
            detaiType = 0;
            mPresenter.getTeamActivityDetail(pageRequest);
        }

    }

    @Subscribe
    public void onEvent(CirclePost moment) {
        // A changed moment replaces the loaded item with the same id, and a deleted one is removed
        // from the list.
        int momentId = moment.getMomentId();
        boolean delete = moment.isDelete();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getMomentId() == momentId) {
                if (delete) {
                    mAdapter.remove(i);
                } else {
                    mAdapter.getData().remove(i);
                    mAdapter.addData(i, moment);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        // After this the header count equals the number of loaded moments, which differs from the
        // server count set in parseData while pages remain unloaded.
        activityMomentCount = mAdapter.getData().size();
        vHeadWonderNum.setText(activityMomentCount+"个精彩瞬间");
        llWonderfulLay.setVisibility(activityMomentCount>0?View.VISIBLE:View.GONE);
    }


    /**
     * UI层回调
     */
    @Override
    public void getTeamActivityDetailSuccess(DataResult<ActivityDetailBean> response) {
        if (response.isSuccess()) {
            // Both parseData and showShare use the same detail request; detaiType, set just before
            // each request, decides which one receives the data.
            switch (detaiType) {
                case 0:
                    parseData(response.getData());
                    break;
                case 1:
                    showShare();
                    break;
                default:
                    break;
            }

        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void getActivityWonderFulListSuccess(CirclePost response) {
        if (response.isSuccess()) {
            // Page 1 replaces the list, later pages append and finish the load-more spinner, and
            // an empty page ends loading.
            if (pageRequest.getPageIndex() == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            if (response.getData().getItems() != null && response.getData().getItems().size() > 0) {

                if (pageRequest.getPageIndex() == 1) {
                    mAdapter.setNewData(response.getData().getItems());
                } else {
                    mAdapter.addData(response.getData().getItems());

                    mAdapter.loadMoreComplete();
                }
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            showToast(response.getMessage());
            // On failure the page index goes back one, e.g. a failed page 3 returns to 2 and the
            // next load-more asks for 3 again; page 1 is never lowered.
            if (pageRequest.getPageIndex() > 1) {
                pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            }
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void joinActivitySuccess(DataResult<String> response) {
        if (response.isSuccess()) {
            detaiType = 0;
            mPresenter.getTeamActivityDetail(pageRequest);
            showToast("加入成功");
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void cancelActivitySuccess(DataResult<String> response) {
        // A cancelled activity closes the screen instead of refreshing it.
        if (response.isSuccess()) {
            showToast("取消成功");
            finish();
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void exitlActivitySuccess(DataResult<String> response) {
        if (response.isSuccess()) {
            detaiType = 0;
            mPresenter.getTeamActivityDetail(pageRequest);
            showToast("退出成功");
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void errorMessage(HttpException e) {
        super.errorMessage(e);
        // Network errors roll back the page index only while the adapter is loading more, since
        // only load-more raised it; zanPost failures also reach this method.
        if (mAdapter.isLoading()) {
            pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open image viewer, and only when none is open does it leave the
            // screen.
            if (iwHelper.handleBackPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public ImageWatcherHelper iwHelper() {
        return iwHelper;
    }

    @Override
    protected void onDestroy() {
        // Removes the registration made in bindView, so events no longer reach this screen after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        // Paired with initALiYun, so the screen below gets its own upload callbacks again.
        aLiYunManager.release();
        super.onDestroy();
    }
}
