/*
 * Composes a post made of text plus either up to three images or one video, with an optional
 * location and visibility type, and restores or saves the unfinished draft in the "post_cache"
 * preference. bindView builds the grid, which keeps a placeholder tile in imgList. Tapping the
 * tile opens the picture selector, and dragging a tile far enough down deletes it. postRelease
 * either sends text straight to the presenter or queues uploads with ALiYunManager, whose success
 * callback sends the request once every remote URL is collected. A successful release clears
 * isSaveCahce, so onDestroy wipes the draft instead of saving it.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.Constant;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.AttachmentBean;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.CircleType;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.EventReflash;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.MommentMessage;
import com.priredor.meidianapp.mvp.bean.MyPoi;
import com.priredor.meidianapp.mvp.bean.PostCache;
import com.priredor.meidianapp.mvp.contact.CircleContact;
import com.priredor.meidianapp.mvp.presenter.CirclePresenter;
import com.priredor.meidianapp.mvp.request.ReleaseRequest;
import com.priredor.meidianapp.mvp.ui.adapter.ImageAdapter;
import com.priredor.meidianapp.mvp.ui.popwind.PopIntegral;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewCleanCache;
import com.priredor.meidianapp.utils.ALiYunManager;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.StringUtils;
import com.priredor.meidianapp.utils.ToastUtils;
import com.priredor.meidianapp.widget.ImageDecoration;
import com.priredor.meidianapp.widget.MTextWatcher;
import com.socks.library.KLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Of the CircleContact.View callbacks, only releasePostSuccess and checkFirstRelease have bodies
 * here; the rest are empty.
 */
public class ReleaseActivity extends BaseActivity<CircleContact.Presenter> implements CircleContact.View, View.OnClickListener {


    /**
     * The presenter built here serves the releasePost and checkFirstRelease calls made through
     * mPresenter.
     */
    @Override
    public CirclePresenter initPresenter() {
        return new CirclePresenter();
    }

    /**
     * Sets a white status bar with dark icons and lets the layout fit around the system windows.
     */
    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true).statusBarColor(R.color.white).init();
    }

    /**
     * These request codes are matched in onActivityResult; the picture selector uses the literal
     * 188 instead.
     */
    public static final int REQUEST_CHOOSE_TYPE = 1001;
    public static final int REQUEST_CHOOSE_ADDRESS = 1002;

    /**
     * Footer row holding the visibility and location buttons, inflated in bindView and attached
     * below the image grid.
     */
    private View footview;
    EditText editInput;
    TextView tvNum;
    FrameLayout btn_location;
    FrameLayout btn_public;
    TextView tvShow;
    TextView tvLocation;
    TextView tvRelease;
    /**
     * The chosen visibility type; a non-null value counts as an edit when leaving, so the
     * keep-draft popup is shown.
     */
    private CircleType circleType;
    /**
     * Set only by the address result, so a location restored from a draft leaves it null and does
     * not by itself trigger the exit popup.
     */
    private MyPoi poiItem;

    /**
     * Location name and coordinates kept apart from the request so that save can write them into
     * the draft.
     */
    private String poiTtitle;
    private String poiLat;
    private String poiLng;

    /**
     * Index of the chosen visibility type; it is passed back to ReleaseTypeActivity and stored in
     * the draft.
     */
    private int position;

    private ImageAdapter mAdapter;
    /**
     * Marker path of the add tile; every check for "no media yet" compares an entry's path against
     * this string.
     */
    private String addPath = "ADD_PIC";
    private LocalMedia addPic;
    /**
     * Backing list shared with mAdapter: images followed by the add tile, three images with no
     * tile, or a single video with no tile.
     */
    private List<LocalMedia> imgList;
    private PopViewCleanCache popViewCleanCache;
    private PopIntegral dialogSignHint;
    private String videoPath;
    /**
     * Points returned by a successful release; 0 means finish with a toast rather than show the
     * score popup.
     */
    private int releaseScore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_delete)
    RelativeLayout layoutDelete;
    /**
     * Written by getAnimationDuration when a dragged tile is let go, read and reset in
     * onItemDragEnd.
     */
    private float moveY;
    private boolean handUp;
    /**
     * Filled step by step by the location, type and upload callbacks before it is sent.
     */
    ReleaseRequest releaseRequest = new ReleaseRequest();
    /**
     * Remote URLs from finished uploads; cleared at each release attempt and deleted remotely when
     * a draft is kept.
     */
    List<AttachmentBean> updateFiles = new ArrayList<>();
    /**
     * Created once per draft and saved with it, so a later attempt at the same post reuses the
     * same id.
     */
    private String momentGuid;
    /**
     * Starts true, so leaving without an explicit choice keeps the draft; set false after a
     * release, an empty exit or the "don't keep" choice.
     */
    private boolean isSaveCahce = true;

    @Override
    public void initData() {
    }

    /**
     * Views must be looked up before initPostCache, which writes into them, and imgList must be
     * settled before the adapter is built over it.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        //初始化目录
        Constant.initDir();
        // Header and footer views come from their own layouts and are attached to the adapter
        // below, not found in the activity layout.
        View headView = View.inflate(this, R.layout.headview_release, null);
        footview = View.inflate(this, R.layout.foot_release, null);
        editInput = (EditText) headView.findViewById(R.id.edit_input);
        tvNum = (TextView) headView.findViewById(R.id.tv_num);
        // The release button lives in the activity layout, unlike the inputs found in the header
        // and footer.
        tvRelease = findViewById(R.id.tv_release);
        tvShow = (TextView) footview.findViewById(R.id.tv_show);
        tvLocation = (TextView) footview.findViewById(R.id.tv_location);
        btn_location = (FrameLayout) footview.findViewById(R.id.btn_location);
        btn_public = (FrameLayout) footview.findViewById(R.id.btn_public);

        // Three columns, matching the three-image limit set in handleLocalMedia.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);

        // May replace imgList with the draft's saved list before the null check below.
        initPostCache();

        imgList = imgList == null ? new ArrayList<>() : imgList;
        addPic = new LocalMedia();
        addPic.setPath(addPath);

        // The tile is only added for an empty list. A restored draft keeps its own entries, its
        // tile being this screen's own, so that removing addPic takes it away.
        if (imgList.size() == 0)
            imgList.add(addPic);
        else if (addPath.equals(imgList.get(imgList.size() - 1).getPath()))
            imgList.set(imgList.size() - 1, addPic);

        tvRelease.setOnClickListener(this);
        btn_location.setOnClickListener(this);
        btn_public.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        //添加adapter的头布局和尾布局
        mAdapter = new ImageAdapter(imgList);
        // The 6dp spacing is converted to pixels; the decoration gets the adapter as well.
        recyclerView.addItemDecoration(new ImageDecoration(DensityUtil.dip2px(this,
                6f), mAdapter));
        recyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);
        mAdapter.addFooterView(footview);

        // Records the vertical animation distance when a drag ends; onItemDragEnd compares it with
        // the distance to the delete area.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter) {
            @Override
            public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                moveY = animateDy;
                handUp = true;
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }
        };
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        // Enables long-press drag on the grid items through the touch helper.
        mAdapter.enableDragItem(mItemTouchHelper);

        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // 开始拖动
                layoutDelete.setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

                // Gap from the tile's bottom to 50dp above the list's bottom. Example: list height
                // 1500px, tile bottom 900px, 50dp = 150px, so the distance is 450 and a release
                // with |moveY| = 500 deletes the tile.
                int distance = recyclerView.getHeight() - viewHolder.itemView.getBottom() - DensityUtil.dip2px(ReleaseActivity.this, 50f);
                // handUp confirms that moveY comes from this release and not from an earlier drag.
                if (Math.abs(moveY) > distance && handUp) {
                    mAdapter.remove(pos);
                    mAdapter.notifyDataSetChanged();
                }
                handUp = false;
                moveY = 0;
                layoutDelete.setVisibility(View.GONE);

                // Puts the add tile back after a deletion drops below the limit. Example: three
                // images with no tile, one removed, size 2 < 3, so the tile goes back at the end;
                // removing the only video gives 0 < 1.
                if (imgList.size() < mAdapter.getMaxImageSize() && !imgList.contains(addPic))
                    mAdapter.addData(mAdapter.getData().size(), addPic);
                //如果只剩下添加图片的状态就禁掉发表按钮
                if (imgList.size() == 1 && imgList.contains(addPic))
                    tvRelease.setEnabled(false);
            }
        };

        mAdapter.setOnItemDragListener(listener);

        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // Only the add tile reacts to clicks; a path containing the marker is enough.
            if (mAdapter.getItem(position).getPath().contains(addPath)) {
                //打开相册
                int mediaType;
                // More than one entry means at least one image plus the tile, so only images may
                // be added; with the tile alone, video is offered too.
                if (imgList.size() > 1)
                    //已有图片时只能继续选择图片
                    mediaType = PictureMimeType.ofImage();
                else
                    mediaType = PictureMimeType.ofAll();

                initPictureSelector(mediaType);
            }
        });
        // Shows the current character count against 200 on every change.
        editInput.addTextChangedListener((MTextWatcher) editable -> {
            //将 WordCount 设置为当前字数
            int wordCount = editable.length();
            tvNum.setText(wordCount + "/200");
        });

        //初始化阿里云
        aLiYunManager = ALiYunManager.getInstance();
        aLiYunManager.updateType = 0;
        aLiYunManager.registerListener(new ALiYunManager.ALiYunListener() {
            @Override
            public void onProgress(Object key, long current, long total) {
                if (aLiYunManager.updateType == 0) {
                    // The progress text is computed as 100 * current / total in long arithmetic,
                    // e.g. 3 of 4 bytes shows "75%"; the dialog update runs on the UI thread.
                    runOnUiThread(() -> {
                        showLoadingDialog(100 * current / total + "%上传中...");
                    });
                }
            }

            @Override
            public void onSuccess(Object key, String value) {
                // The cover upload is recognised by its key equalling videoPic, and its URL
                // becomes the thumbnail; every other URL is added as an attachment.
                if (aLiYunManager.updateType == 0) {
                    if (String.valueOf(key).equals(videoPic)) {
                        //视频封面
                        releaseRequest.setThumbnail(value);
                    } else
                        updateFiles.add(new AttachmentBean(releaseRequest.getInfoType(), value));
                    // For images, the request is sent when the collected count reaches imgSize,
                    // e.g. on the third success of three.
                    if (releaseRequest.getInfoType() == 1 &&
                            updateFiles.size() == imgSize) {
                        releaseRequest.setAppMommentAttachmentList(updateFiles);
                        mPresenter.releasePost(releaseRequest);
                    }
                    // For a video both the file and the cover must be uploaded; whichever finishes
                    // second finds the other set and sends the request.
                    if (releaseRequest.getInfoType() == 2 &&
                            updateFiles.size() == 1) {
                        releaseRequest.setAppMommentAttachmentList(updateFiles);
                        if (!TextUtils.isEmpty(releaseRequest.getThumbnail()))
                            mPresenter.releasePost(releaseRequest);
                    }

                }
            }

            @Override
            public void onFailure(Object key, int code) {
                // No retry here; the user can press release again, which clears updateFiles and
                // uploads everything anew.
                dismissLoadingDialog();
                ToastUtils.showToast(ReleaseActivity.this, "上传失败，请稍后再试");
            }
        });

        // Exit popup: "keep" leaves isSaveCahce true and any other choice sets it false before
        // finish, which drives the cache cleanup and onDestroy's save.
        popViewCleanCache = new PopViewCleanCache(this);
        List<String> dataList = new ArrayList<>();
        dataList.add("保留此次编辑");
        dataList.add("不保留此次编辑");
        popViewCleanCache.setNewData(dataList);
        popViewCleanCache.setOnPopclickListenr(choice -> {
            isSaveCahce = "保留此次编辑".equals(choice);
            finish();
        });
        // Closing the points popup ends the screen; it is shown only after a successful release.
        dialogSignHint = new PopIntegral(this);
        dialogSignHint.setOnPopClickListenr(item -> {
            finish();
        });
        editInput.addTextChangedListener((MTextWatcher) editable -> {
            //有文字或图片时才能发表
            tvRelease.setEnabled(editable.length() > 0 || !addPath.equals(imgList.get(0).getPath()));
        });

        // Initial state after a restored draft: text present or more than one list entry.
        tvRelease.setEnabled(!TextUtils.isEmpty(editInput.getText().toString()) || imgList.size() > 1);
    }

    /**
     * Reads the draft JSON; if it parses to null, nothing is restored and the defaults from
     * bindView apply.
     */
    private void initPostCache() {
        String json = DataManager.getInstance().getPrefEntry("post_cache");
        PostCache postCache = JSON.parseObject(json, PostCache.class);
        if (postCache != null) {
            // bindView keeps this list and swaps its trailing tile for its own addPic.
            imgList = postCache.getMediaList();
            KLog.d("initPostCache", postCache.toString());
            editInput.setText(postCache.getContent());
            tvNum.setText(postCache.getContent().length() + "/200");
            // Shows "我的位置" when the draft has no location name.
            tvLocation.setText(TextUtils.isEmpty(postCache.getLocationName()) ? "我的位置" : postCache.getLocationName());
            poiTtitle = postCache.getLocationName();
            poiLat = postCache.getLat();
            poiLng = postCache.getLng();
            momentGuid = postCache.getMomentGuid();
            // The request's position flag is on only when a location name was saved.
            releaseRequest.setMyPosition(!TextUtils.isEmpty(postCache.getLocationName()));
            releaseRequest.setLat(postCache.getLat());
            releaseRequest.setLng(postCache.getLng());
            releaseRequest.setLocationName(postCache.getLocationName());
            circleType = postCache.getCircleType();
            position = postCache.getPosition();
            // A saved type is shown in the footer and copied into the request, as the type-chooser
            // result does.
            if (circleType != null) {
                tvShow.setText(circleType.getTitle());
                releaseRequest.setShowType(circleType.getVlaue());
            }
        }
    }

    /**
     * Limit works out as 3 + (3 - itemCount), so each item counted above 3 lowers it by one:
     * itemCount 4 gives 2 and 5 gives 1. The limit stays 3 while the maximum is 1, a video being
     * set.
     */
    public void initPictureSelector(int mediaType) {
        //计算还可选择的数量
        int maxSelectNum = mAdapter.getMaxImageSize() != 1 ? 3 + (3 - mAdapter.getItemCount()) : 3;
        PictureSelector.create(ReleaseActivity.this)
                .openGallery(mediaType)
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .setOutputCameraPath(Constant.IMAGE_CACHE)
                .compress(true)
                .compressMode(1)
                .glideOverride(160, 160)
                .isGif(false)
                .openClickSound(false)
                .compressGrade(4)
                .compressMaxKB(1024)
                .compressWH(4096, 4096)
                .minimumCompressSize(500)
                .videoSecond(5 * 60)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled chooser leaves every field as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Each picked item goes through handleLocalMedia, then the grid is refreshed
                    // once for the batch.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Log.d("ReleaseActivity", "TEST===> selectList.size = " + selectList.size());
                    for (int i = 0; i < selectList.size(); i++) {
                        handleLocalMedia(selectList.get(i));
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_CHOOSE_TYPE:
                    // The type and its index arrive as extras; the index is sent back to
                    // ReleaseTypeActivity on the next visit.
                    circleType = (CircleType) data.getSerializableExtra("CircleType");
                    position = data.getIntExtra("position", 0);
                    tvShow.setText(circleType.getTitle());
                    releaseRequest.setShowType(circleType.getVlaue());
                    break;
                case REQUEST_CHOOSE_ADDRESS:
                    poiItem = (MyPoi) data.getSerializableExtra("PoiItem");
                    // A null PoiItem means no location was chosen, so the request and stored
                    // coordinates are cleared.
                    if (poiItem != null) {
                        tvLocation.setText(poiItem.getAddress());
                        poiTtitle = poiItem.getAddress();
                        releaseRequest.setMyPosition(true);
                        releaseRequest.setLat("" + poiItem.getLat());
                        releaseRequest.setLng("" + poiItem.getLng());
                        releaseRequest.setLocationName(poiItem.getAddress());
                        poiLat = "" + poiItem.getLat();
                        poiLng = "" + poiItem.getLng();
                    } else {
                        releaseRequest.setMyPosition(false);
                        releaseRequest.setLat("");
                        releaseRequest.setLng("");
                        releaseRequest.setLocationName("");
                        poiLat = "";
                        poiLng = "";
                    }
                    break;
            }

        }
    }

    /**
     * Sorts media by path: paths StringUtils.isVideo accepts become type 2, the rest type 1.
     */
    private void handleLocalMedia(LocalMedia media) {
        //1 图片，2 视频
        int type = StringUtils.isVideo(media.getPath()) ? 2 : 1;
        switch (type) {
            case 1:
                Log.d("ReleaseActivity", "TEST===> media path = " + media.getPath()
                        + ",  compressPath = " + media.getCompressPath()
                        + ", height = " + media.getHeight()
                        + ", width = " + media.getWidth());
                // Inserting at size - 1 keeps the tile last. Example: [img, tile] has size 2, so
                // the new image goes to index 1, giving [img, new, tile].
                int position = imgList.size();
                imgList.add(position - 1, media);
                mAdapter.setMaxImageSize(3);
                tvRelease.setEnabled(true);
                // With three images plus the tile (size 4), the tile is removed so no more can be
                // added.
                if (imgList.size() > 3)
                    imgList.remove(addPic);
                break;
            case 2:
                // A video with an empty path or no file on disk is skipped.
                if (TextUtils.isEmpty(media.getPath()))
                    return;
                if (!StringUtils.fileIsExists(media.getPath())) {
                    Log.e("ReleaseActivity", "文件可能不存在了~");
                    return;
                }

                Log.d("ReleaseActivity", "TEST===> video path = " + media.getPath()
                        + ",  compressPath = " + media.getCompressPath()
                        + ", height = " + media.getHeight()
                        + ", width = " + media.getWidth());
                videoPath = media.getPath();
                // The video goes first and the tile is removed; a maximum of 1 means only deleting
                // the video brings the tile back.
                imgList.add(0, media);
                mAdapter.setMaxImageSize(1);
                tvRelease.setEnabled(true);
                imgList.remove(addPic);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // DoubleUtils filters out rapid repeat clicks.
        if (!DoubleUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.btn_location:
                    //选择地址
                    startActivityForResult(new Intent(ReleaseActivity.this, SearchAddressActivity.class), REQUEST_CHOOSE_ADDRESS);
                    break;
                case R.id.btn_public:
                    //选择圈子公开类型
                    Intent intent = new Intent(ReleaseActivity.this, ReleaseTypeActivity.class);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, REQUEST_CHOOSE_TYPE);
                    break;
                case R.id.tv_release:
                    postRelease();
                    break;
                case R.id.tv_cancel:
                    // Any text, media, chosen location or type shows the keep-draft popup;
                    // otherwise the draft is dropped and the screen closes.
                    if (!TextUtils.isEmpty(editInput.getText().toString())
                            || !addPath.equals(imgList.get(0).getPath()) || poiItem != null || circleType != null) {
                        popViewCleanCache.showPopView();
                    } else {
                        isSaveCahce = false;
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Upload manager, the local cover path (also the cover's upload key) and the expected image
     * count read by the upload callback.
     */
    ALiYunManager aLiYunManager;
    String videoPic;
    int imgSize;

    /**
     * Chooses a path by list contents: tile first means text only (infoType 3, sent at once); one
     * non-tile entry means a video (infoType 2); otherwise images (infoType 1). Media types are
     * sent later by the upload callback.
     */
    private void postRelease() {
        String text = editInput.getText().toString();
        // Nothing is done when there is neither text nor media.
        if (TextUtils.isEmpty(text) && addPath.equals(imgList.get(0).getPath())) {
            return;
        }
        showLoadingDialog("");
        updateFiles.clear();
        // The id is a random UUID with its dashes removed, created only when no draft id exists.
        if (TextUtils.isEmpty(momentGuid))
            momentGuid = UUID.randomUUID().toString().replaceAll("-", "");
        releaseRequest.setMomentGuid(momentGuid);
        releaseRequest.setMomentText(text);
        //文字
        if (addPath.equals(imgList.get(0).getPath())) {
            releaseRequest.setInfoType(3);
            mPresenter.releasePost(releaseRequest);
        } else if (imgList.size() == 1) {
            //视频
            releaseRequest.setInfoType(2);
            //先获取封面
            videoPath = imgList.get(0).getPath();
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            // A frame from the video is saved as a JPEG at quality 80 and uploaded as the cover.
            Bitmap bitmap = mmr.getFrameAtTime();
            //视频暂时只有一个
            videoPic = Constant.IMAGE_CACHE + System.currentTimeMillis() + ".jpg";
            File file = new File(videoPic);
            FileOutputStream fout = null;
            try {
                fout = new FileOutputStream(file);
                //压缩图片
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fout);
                fout.flush();
                fout.close();
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 异步上传
            aLiYunManager.addUploadFile(videoPic, videoPic, 1);
            aLiYunManager.addUploadFile(imgList.get(0).getPath(), imgList.get(0).getPath(), 2);
        } else {
            releaseRequest.setInfoType(1);
            // Counts entries that are not the tile; the upload callback compares its collected
            // URLs with this number.
            imgSize = 0;
            for (int i = 0; i < imgList.size(); i++) {
                if (!addPath.equals(imgList.get(i).getPath()))
                    imgSize++;
            }
            //多张图片
            if (!addPath.equals(imgList.get(0).getPath())) {
                for (int i = 0; i < imgList.size(); i++) {
                    if (!addPath.equals(imgList.get(i).getPath())) {
                        // Uses the compressed file when the picker produced one, else the original
                        // path; width*height goes along with each upload.
                        String path = TextUtils.isEmpty(imgList.get(i).getCompressPath()) ?
                                imgList.get(i).getPath() :
                                imgList.get(i).getCompressPath();
                        aLiYunManager.addUploadFile(path, path, imgList.get(i).getWidth() + "*" + imgList.get(i).getHeight(), releaseRequest.getInfoType());
                    }
                }
            }
        }

    }

    //检查是不是首次发表
    private void checkFirstRelease() {
        // While "first_release" is false the server is asked whether a first-post reward applies;
        // otherwise the release score decides between toast and popup.
        boolean firstRelease = DataManager.getInstance().getBooleanPre("first_release", false);
        if (firstRelease == false) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", DataManager.getInstance().getIntegerPre("user_id", 0));
            // The body is a JSON object holding only the stored user id, 0 when none is stored.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            //首次判断
            mPresenter.checkFirstRelease(requestBody);
        } else {
            //判断发表签到状态
            if (releaseScore == 0) {
                showToast("发布成功");
                finish();
            } else {
                dialogSignHint.setSingScore("" + releaseScore);
                dialogSignHint.setSign_hint("发布成功");
                dialogSignHint.setContent_tv("获得");
                dialogSignHint.setSign_img(R.mipmap.post_integral);
                dialogSignHint.showPopView();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.isEmpty(editInput.getText().toString())
                    && addPath.equals(imgList.get(0).getPath()) && poiItem == null
                    && circleType == null) {
                isSaveCahce = false;
                finish();
            } else {
                popViewCleanCache.showPopView();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // PictureSelector's cache directory is cleared on exit unless a draft is kept.
        if (!isSaveCahce)
            PictureFileUtils.deleteCacheDirFile(this);
    }

    @Override
    public int getContentLayout() {
        // Inflated layout for this screen.
        return R.layout.activity_release1;
    }

    @Override
    public void getShowTypeSuccess(DataResult<List<CircleType>> result) {

    }

    @Override
    public void getPostListSuccess(DataResult<ListResponse<CirclePost>> result) {

    }

    @Override
    public void addShieldUserSuccess(DataResult<String> result) {

    }

    @Override
    public void zanPostSuccess(DataResult<Boolean> result) {

    }

    @Override
    public void getPostDetailSuccess(DataResult<CirclePost> result) {

    }

    @Override
    public void getPostDetailCommentListSuccess(DataResult<ListResponse<MommentMessage>> result) {

    }

    @Override
    public void commentPostSuccess(DataResult<MommentMessage> result) {

    }

    @Override
    public void deleteCommentSuccess(DataResult<String> result) {

    }

    @Override
    public void addWhistleblowingSuccess(DataResult<String> result) {

    }

    @Override
    public void deletePostSuccess(DataResult<String> result) {

    }

    @Override
    public void addShieldMomentSuccess(DataResult<String> result) {

    }

    @Override
    public void getCircleUnreadMsgCountSuccess(DataResult<Integer> result) {

    }

    /**
     * The returned data string, when present, is parsed as the score for the popup. A refresh
     * event with -1 is broadcast, and the draft will be cleared on destroy.
     */
    @Override
    public void releasePostSuccess(DataResult<String> result) {
        if (result.isSuccess()) {
            if (!TextUtils.isEmpty(result.getData())) {
                releaseScore = Integer.parseInt(result.getData());
            }
            EventBus.getDefault().post(new EventReflash(-1));
            isSaveCahce = false;
            //发表成功后检查
            checkFirstRelease();
        } else {
            // On a failed result the server message is shown and the draft stays.
            showToast(result.getMessage());
        }
    }

    @Override
    public void checkFirstRelease(DataResult<Integer> data) {
        KLog.d("test", "checkFirstRelease---" + data);
        // A positive reward shows the first-post popup, whose click finishes; otherwise a toast
        // and finish.
        if (data.isSuccess() && data.getData() > 0) {
            dialogSignHint.setSingScore("" + String.valueOf(data.getData()));
            dialogSignHint.setSign_hint("首次发帖");
            dialogSignHint.setContent_tv("完成任务，获得");
            dialogSignHint.setSign_img(R.mipmap.post_integral);
            dialogSignHint.showPopView();
        } else {
            showToast("发布成功");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // save runs before release because it still calls deleteFile on the manager.
        save();
        aLiYunManager.release();
        super.onDestroy();
    }

    /**
     * Keeping a draft deletes any remote files already uploaded, since the next attempt uploads
     * again, then stores fields as JSON. Otherwise an empty entry is written, so initPostCache
     * restores nothing next time.
     */
    private void save() {
        if (isSaveCahce) {
            //保存草稿 发表成功则不保存
            for (int i = 0; i < updateFiles.size(); i++) {
                aLiYunManager.deleteFile(updateFiles.get(i).getAttachmentUrl());
            }
            if (!TextUtils.isEmpty(releaseRequest.getThumbnail()))
                aLiYunManager.deleteFile(releaseRequest.getThumbnail());
            PostCache postCache = new PostCache();
            postCache.setContent(editInput.getText().toString());
            postCache.setCircleType(circleType);
            postCache.setPosition(position);
            postCache.setMediaList(imgList);
            postCache.setLat(poiLat);
            postCache.setLng(poiLng);
            postCache.setLocationName(poiTtitle);
            postCache.setMomentGuid(momentGuid);
            DataManager.getInstance().setPrefEntry("post_cache", JSON.toJSONString(postCache));
        } else {
            DataManager.getInstance().setPrefEntry("post_cache", "");
        }
    }

}
