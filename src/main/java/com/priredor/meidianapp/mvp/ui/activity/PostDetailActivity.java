/*
 * Shows one circle post with its paged comment list, and lets the user like, comment on, reply to,
 * report or delete it, or save an image from the image viewer with a long press. initData reads
 * the moment id and an optional list item from the Intent, builds one PageRequest and requests the
 * post and the first page of comments. The results come back through the ...Success callbacks
 * below. bindView wires the header, adapter, refresh, load-more and popups, which pass state
 * through the fields commnetMsg, deletePosition and downUrl. After each successful change the
 * local counters are updated, and the Intent item, if present, is updated and posted on EventBus.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.luck.picture.lib.tools.Constant;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.widget.PopViewSave;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.CircleType;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.DelPostBean;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.MommentMessage;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.contact.CircleContact;
import com.priredor.meidianapp.mvp.presenter.CirclePresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.adapter.CommentAdapter;
import com.priredor.meidianapp.mvp.ui.popwind.PopComment;
import com.priredor.meidianapp.mvp.ui.popwind.PopDeleteComment;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewSureOrCancel;
import com.priredor.meidianapp.mvp.ui.view.PostDetailHeadView;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.GlideSimpleLoader;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.widget.TitleBar;

import java.io.File;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class PostDetailActivity extends BaseActivity<CircleContact.Presenter> implements CircleContact.View, ImageWatcherHelper.Provider {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    PostDetailHeadView mHeandView;
    CommentAdapter mAdapter;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_report)
    TextView tvReport;
    /**
     * Shared by the detail and comment requests; load-more moves its page index forward, refresh
     * resets it to 1, and a failed page moves it back.
     */
    private PageRequest pageRequest;
    private int momentId;
    /**
     * Post from the Intent extra "item", possibly null; counts changed here are copied onto it
     * before it is posted on EventBus.
     */
    private CirclePost item;
    /**
     * Current user parsed from the "user_info" preference; read only to fill the head image of a
     * newly posted comment.
     */
    private User user;

    private PopComment popComment;
    private PopViewSureOrCancel popViewSureOrCancel;
    private PopDeleteComment popDeleteComment;
    private int deletePosition;//为删除的评论的索引
    /**
     * Draft built by commentPost or by a reply click before the comment popup opens; the popup's
     * send callback adds the text and submits it.
     */
    private MommentMessage commnetMsg;
    /**
     * Set only in getPostDetailSuccess, so it is null until the detail has loaded; liking,
     * commenting and replying all read it.
     */
    private CirclePost circlePost;//帖子数据
    public ImageWatcherHelper iwHelper;
    private PopViewSave popViewSave;
    /**
     * URI of the image last long-pressed in the viewer, read by the save listener.
     */
    private String downUrl;

    @Override
    public CirclePresenter initPresenter() {
        return new CirclePresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_post_detail;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        swipe.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        final PostDetailActivity activity = this;
        // The viewer helper is handed out through iwHelper() and gets first claim on Back in
        // onKeyDown.
        iwHelper = ImageWatcherHelper.with(activity, new GlideSimpleLoader());

        popViewSave=new PopViewSave(activity);
        // Saves the long-pressed image under Constant.DOWN_IMAGE and names it after the last path
        // segment of downUrl, so ".../a/b/photo.jpg" becomes DOWN_IMAGE + "photo.jpg". A file that
        // already has that name is reported and not downloaded again.
        popViewSave.setOnSaveListener(() -> {
            //判断文件是否存在

            String[] split = downUrl.split("/");
            String filePath=Constant.DOWN_IMAGE+split[split.length-1];
            File file=new File(filePath);
            if (file.exists()){
                showToast("图片已存在,位于"+file.getAbsolutePath());
                return;
            }
            // The directory has to exist before the download writes to filePath.
            if (!new File(Constant.DOWN_IMAGE).exists()){
                new File(Constant.DOWN_IMAGE).mkdirs();
            }
            // Only completion is acted on, with a toast and PictureFileUtils.saveImage on the
            // finished file; pending, progress, pause, error and warn do nothing.
            FileDownloader.getImpl().create(downUrl)
                    .setPath(filePath)
                    .setListener(new FileDownloadLargeFileListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                        }

                        @Override
                        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                        }

                        @Override
                        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            activity.showToast("保存成功");
                            PictureFileUtils.saveImage(activity,file);

                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {

                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }
                    }).start();


        });
        // A long press in the viewer records the image URI, then opens the save popup.
        iwHelper.setOnPictureLongPressListener((v, uri, position) -> {

            downUrl =uri.toString();
            popViewSave.showPopView();

        });
        user = JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class);
        titleBar.setTitle("详情");
        titleBar.setBottomLineShow(true);
        // The right title button opens the delete confirmation; getPostDetailSuccess gives it a
        // label only when the current user wrote the post.
        titleBar.setRightBtnListener(v -> {
            activity.popViewSureOrCancel.showPopView();
        });
        mHeandView = new PostDetailHeadView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerview.setLayoutManager(layoutManager);
        mAdapter = new CommentAdapter();
        mAdapter.bindToRecyclerView(recyclerview);
        mAdapter.addHeaderView(mHeandView.getContentView());
        recyclerview.setAdapter(mAdapter);
        // Refresh reloads the post and restarts comments at page 1, so the comment callback
        // replaces the list instead of appending to it.
        swipe.setOnRefreshListener(() -> {
            activity.mPresenter.getPostDetail(pageRequest);
            pageRequest.setPageIndex(1);
            activity.mPresenter.getPostDetailComment(pageRequest);
        });
        // Asks for the next page; if that request fails, the index is stepped back in the comment
        // callback or in errorMessage.
        mAdapter.setOnLoadMoreListener(() -> {
            pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
            activity.mPresenter.getPostDetailComment(pageRequest);
        }, recyclerview);
        // Tapping your own comment, matched against the stored user_id, offers to delete it.
        // Tapping someone else's comment starts a reply to that comment's author, provided the
        // commenting preference is true.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (DataManager.getInstance().getIntegerPre("user_id", 0) == activity.mAdapter.getItem(position).getFromUserId()) {//点击自己发出的评论
                activity.popDeleteComment.msgPosition = position;
                activity.popDeleteComment.showPopView();
            } else {
                if (DataManager.getInstance().getBooleanPre("moment_comment ", false)){
                    activity.commnetMsg = new MommentMessage();

                    activity.commnetMsg.setFromUserId(DataManager.getInstance().getIntegerPre("user_id", 0));
                    activity.commnetMsg.setIsReplies(1);//是否回复评论
                    activity.commnetMsg.setMomentId(activity.circlePost.getMomentId());
                    activity.commnetMsg.setToUserId(activity.mAdapter.getItem(position).getFromUserId());
                    activity.popComment.showAtLocation(activity.titleBar, Gravity.BOTTOM, 0, 0);
                }else {
                    showToast("不可评论");
                }

            }
        });
        // A long press opens the delete popup only for your own comments; on other comments it
        // does nothing.
        mAdapter.setOnItemLongClickListener((adapter, view12, position) -> {
            if (activity.mAdapter.getItem(position).getFromUserId() == DataManager.getInstance().getIntegerPre("user_id", 0)) {//点击自己发出的评论
                activity.popDeleteComment.msgPosition = position;
                activity.popDeleteComment.showPopView();
            }

            return false;
        });
        popViewSureOrCancel = new PopViewSureOrCancel(activity);
        popViewSureOrCancel.setTitle("确认删除？");
        // Confirming deletes the whole post through deletePost.
        popViewSureOrCancel.setOnSureOrCancelListener(() -> {

            activity.deletePost();
        });
        popComment = new PopComment(activity);
        // Send puts the typed text into the pending commnetMsg and submits it; commnetMsg must
        // have been prepared by commentPost or by a reply tap.
        popComment.setSendMsgCallBack(msgText -> {
            activity.commnetMsg.setMsgText(msgText);
            activity.mPresenter.commentPost(activity.commnetMsg);
        });
        popDeleteComment = new PopDeleteComment(activity);
        // The position saved when the popup opened is copied into deletePosition, which
        // deleteCommentSuccess later removes from the adapter. The body is JSON such as
        // {"msgId":42}.
        popDeleteComment.setOnPopClickListenr(() -> {
            activity.deletePosition = activity.popDeleteComment.msgPosition;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msgId", activity.mAdapter.getItem(deletePosition).getMsgId());
            RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject.toString());
            activity.mPresenter.deleteComment(requestBody);
        });
    }

    @Override
    public void initData() {
        // Falls back to 0 when the Intent has no "momentId".
        momentId = getIntent().getIntExtra("momentId", 0);
        item = (CirclePost) getIntent().getSerializableExtra("item");
        pageRequest = new PageRequest(1, 10, 0, momentId);
        // The detail and the first comment page are requested together; the detail result supplies
        // circlePost, which the like and comment actions need.
        mPresenter.getPostDetail(pageRequest);
        mPresenter.getPostDetailComment(pageRequest);
    }


    /**
     * Commenting and liking depend on boolean preferences that default to false, so with no stored
     * value both show a refusal toast. The report link opens ReportActivity with the moment id.
     */
    @OnClick({R.id.fl_comment, R.id.fl_zan, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_comment:
                if (DataManager.getInstance().getBooleanPre("moment_comment ", false)){
                    commentPost();
                }else {
                    showToast("不可评论");
                }

                break;
            case R.id.fl_zan:
                //点赞
                if(DataManager.getInstance().getBooleanPre("moment_like", false)){
                    zanPost();
                }else {
                    showToast("不可点赞");
                }
                break;
            case R.id.tv_report:
                //举报
                Intent intent = new Intent(PostDetailActivity.this, ReportActivity.class);
                intent.putExtra("momentId", momentId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends {"momentId": id} using the id from the Intent rather than from circlePost.
     */
    public void deletePost() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("momentId", momentId);
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject.toString());
        mPresenter.deletePost(requestBody);
    }

    /**
     * Sends the post id, with the author as toUserId; it reads circlePost, so the detail must have
     * loaded. The new liked state comes back in zanPostSuccess.
     */
    public void zanPost() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("momentId", circlePost.getMomentId());
        jsonObject.put("toUserId", circlePost.getUserId());
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject.toString());
        mPresenter.zanPost(requestBody);
    }

    /**
     * Prepares a top-level comment (isReplies 0) addressed to the post author and opens the input
     * popup at the bottom; the popup's send callback adds the text.
     */
    public void commentPost() {
        commnetMsg = new MommentMessage();
        commnetMsg.setFromUserId(DataManager.getInstance().getIntegerPre("user_id", 0));
        commnetMsg.setIsReplies(0);//是否回复评论
        commnetMsg.setMomentId(circlePost.getMomentId());
        commnetMsg.setToUserId(circlePost.getUserId());
        popComment.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The header view is unbound after the base class teardown.
        mHeandView.unBindView();
    }


    @Override
    public void getPostDetailSuccess(DataResult<CirclePost> dataResult) {
        if (dataResult.isSuccess()) {
            circlePost = dataResult.getData();
            if(DataManager.getInstance().getIntegerPre("user_id", 0) == circlePost.getUserId()){
                titleBar.setRightBtnText(R.string.text_delete);
                titleBar.setRightBtnColor(ContextCompat.getColor(this,R.color.color_fe7070));
                tvReport.setVisibility(View.GONE);
            }
            tvLike.setSelected(dataResult.getData().isPraise());
            mHeandView.setHeadViewData(circlePost);

        }
    }

    @Override
    public void getPostDetailCommentListSuccess(DataResult<ListResponse<MommentMessage>> dataResult) {
        swipe.setRefreshing(false);
        if (dataResult.isSuccess()) {
            if (dataResult.getData().getItems() != null && dataResult.getData().getItems().size() > 0) {
                if (pageRequest.getPageIndex() == 1) {
                    mAdapter.setNewData(dataResult.getData().getItems());
                    mAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    mAdapter.addData(dataResult.getData().getItems());
                    mAdapter.loadMoreComplete();
                }
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            showToast(dataResult.getMessage());
            // Goes back to the last loaded page and lets the adapter offer a retry of the failed one.
            if (pageRequest.getPageIndex() > 1) {
                pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            }
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void zanPostSuccess(DataResult<Boolean> dataResult) {
        if (dataResult.isSuccess()) {
            mPresenter.getPostDetail(pageRequest);
            tvLike.setSelected(dataResult.getData());
            circlePost.setLikeNum(dataResult.getData() ? circlePost.getLikeNum() + 1 : circlePost.getLikeNum() - 1);
            mHeandView.tvHeadLike.setText(circlePost.getLikeNum() + "个赞");
            if (item!=null){
                item.setLikeNum(circlePost.getLikeNum());
                item.setPraise(dataResult.getData());
                EventBus.getDefault().post(item);
            }


        }
    }

    @Override
    public void commentPostSuccess(DataResult<MommentMessage> dataResult) {
        if (dataResult.isSuccess()) {
            if (user!=null){
                dataResult.getData().setfromHeadImgUrl(user.getAppHeadImgUrl());
            }
            mAdapter.getData().add(dataResult.getData());
            circlePost.setCommentNum(circlePost.getCommentNum() + 1);
            mHeandView.tvHeadComment.setText(circlePost.getCommentNum() + "条评论");
            mAdapter.notifyDataSetChanged();
            showToast("评论成功");
            if (item!=null){
                item.setCommentNum(circlePost.getCommentNum());
                item.setAppMommentMessages(mAdapter.getData());
                EventBus.getDefault().post(item);
            }
        }
    }

    @Override
    public void deleteCommentSuccess(DataResult<String> dataResult) {
        if (dataResult.isSuccess()) {
            mAdapter.getData().remove(deletePosition);
            mAdapter.notifyDataSetChanged();
            showToast("删除成功");
            circlePost.setCommentNum(circlePost.getCommentNum() - 1);
            mHeandView.tvHeadComment.setText(circlePost.getCommentNum() + "条评论");

            if (item!=null){
                item.setCommentNum(circlePost.getCommentNum());
                item.setAppMommentMessages(mAdapter.getData());
                EventBus.getDefault().post(item);
            }
        }
    }

    @Override
    public void deletePostSuccess(DataResult<String> dataResult) {
        if (dataResult.isSuccess()) {
            showToast("删除成功");
            if (item!=null){
                item.setDelete(true);
                EventBus.getDefault().post(item);
            }
            EventBus.getDefault().post(new DelPostBean());
            finish();
        }
    }

    /**
     * The CircleContact.View callbacks from here to addShieldMomentSuccess are left empty because
     * this screen does not use them.
     */
    @Override
    public void getCircleUnreadMsgCountSuccess(DataResult<Integer> result) {

    }

    @Override
    public void checkFirstRelease(DataResult<Integer> dataResult) {
    }

    @Override
    public void getShowTypeSuccess(DataResult<List<CircleType>> dataResult) {

    }

    @Override
    public void addWhistleblowingSuccess(DataResult<String> dataResult) {

    }

    @Override
    public void getPostListSuccess(DataResult<ListResponse<CirclePost>> dataResult) {

    }

    @Override
    public void releasePostSuccess(DataResult<String> dataResult) {

    }

    @Override
    public void addShieldUserSuccess(DataResult<String> dataResult) {

    }

    @Override
    public void addShieldMomentSuccess(DataResult<String> dataResult) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the image viewer reports it handled Back, the event is consumed and the activity
        // stays open.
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
    public void errorMessage(HttpException httpexception) {
        super.errorMessage(httpexception);
        // Any request error stops the refresh spinner, and fails a pending load-more.
        swipe.setRefreshing(false);
        // Only a load-more that is in progress gets rolled back; a failed page 3 sets the index to
        // 2, so the next load-more asks for page 3 again.
        if (mAdapter.isLoading()) {
            pageRequest.setPageIndex(pageRequest.getPageIndex() - 1);
            mAdapter.loadMoreFail();
        }
    }
}
