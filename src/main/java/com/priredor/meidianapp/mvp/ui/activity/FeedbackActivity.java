/*
 * Collects feedback text, an optional contact phone and up to three picked images, uploads each
 * image through ALiYunManager, and then hands the feedback to the presenter as either team
 * feedback or general feedback. imgList always ends with a placeholder whose path is addPath, and
 * picked images are inserted before it, so the number of real images is imgList.size() - 1.
 * submit() starts one upload per real image. The shared upload listener collects the returned URLs
 * in updateFiles, and when their count reaches the number of real images it builds the
 * FeedbackBean and calls the presenter. The presenter's answer comes back through addFeedback.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.Constant;
import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.AttachmentBean;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.FeedbackBean;
import com.priredor.meidianapp.mvp.bean.TeamFeedBack;
import com.priredor.meidianapp.mvp.contact.FeedBackContact;
import com.priredor.meidianapp.mvp.presenter.FeedBackPresenter;
import com.priredor.meidianapp.mvp.ui.adapter.FeedbackImageAdapter;
import com.priredor.meidianapp.utils.ALiYunManager;
import com.priredor.meidianapp.utils.ToastUtils;
import com.priredor.meidianapp.widget.MTextWatcher;
import com.priredor.meidianapp.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交反馈界面
 */
public class FeedbackActivity extends BaseActivity<FeedBackContact.Presenter> implements FeedBackContact.View {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.edit_input)
    EditText editInput;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Adapter for the horizontal image strip, fed with imgList in bindView and refreshed after
     * each pick.
     */
    private FeedbackImageAdapter mAdapter;
    /**
     * Placeholder entry that acts as the add-image button; handleLocalMedia inserts before it, so
     * it stays the last element of imgList.
     */
    private LocalMedia addPic;
    private List<LocalMedia> imgList;
    /**
     * Marker path for the placeholder: items with this path open the picker when tapped and are
     * skipped when uploading.
     */
    private String addPath = "ADD_PIC";
    /**
     * Taken from the launch intent. When true, the phone field and the tip are hidden, and the
     * request goes to addTeamFeedback with teamId and teamLeaderId.
     */
    private boolean isFromTeam;
    private int teamId ,teamLeaderId;
    /**
     * Rebuilt on every submission, either directly in submit() or in the upload listener once all
     * image URLs have arrived.
     */
    FeedbackBean feedbackBean;

    /**
     * Shared instance from getInstance(). This screen sets its updateType, registers its own
     * listener, and releases it in onDestroy.
     */
    private ALiYunManager aLiYunManager;
    /**
     * Attachments of type 1 holding the URLs uploaded during the current submission; submit()
     * clears it so a retry counts from zero.
     */
    private List<AttachmentBean> updateFiles = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_feedback;
    }

    /**
     * Reads the extras written by startFeedBack, defaulting to false and 0 when they are absent.
     * Submit starts disabled until text is typed or an image is picked.
     */
    @Override
    public void initData() {
        initALiYu();

        isFromTeam = getIntent().getBooleanExtra("isFromTeam",false);
        teamId = getIntent().getIntExtra("teamId",0);
        teamLeaderId = getIntent().getIntExtra("teamLeaderId",0);
        isFromTeam = getIntent().getBooleanExtra("isFromTeam",false);
        // Team feedback hides the phone field, but submission still reads its text into the bean.
        tvTip.setVisibility(isFromTeam ?View.GONE:View.VISIBLE);
        editPhone.setVisibility(isFromTeam ?View.GONE:View.VISIBLE);

        titleBar.setTitle(isFromTeam ?"反馈与建议":getString(R.string.my_item_4));
        titleBar.setRightBtnText(getString(R.string.text_submit), R.color.enable_color);
        titleBar.setRightBtnEnable(false);
        // submit() is the only path that sends feedback.
        titleBar.setRightBtnListener(v -> submit());
    }

    @Override
    public void bindView(View view,Bundle savedInstanceState) {
        titleBar.setBottomLineShow(true);

        // The list starts with only the placeholder, so the strip first shows just the add button.
        imgList = new ArrayList<>();
        addPic = new LocalMedia();
        addPic.setPath(addPath);
        imgList.add(addPic);

        mAdapter = new FeedbackImageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(imgList);

        // A tap at position 3 is ignored outright, because with three images picked that is where
        // the placeholder sits. Only the placeholder opens the picker; tapping a picked image does
        // nothing.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (position == 3) {
                return;
            }

            String path = mAdapter.getItem(position).getPath();
            if (!addPath.equals(path)) {
                return;
            }

            initPictureSelector(PictureMimeType.ofImage());
        });

        // Keeps the counter as length/200 and enables submit only while text is present. For
        // example, 12 characters shows 12/200 in the theme colour, and deleting everything shows
        // 0/200 and disables the button.
        editInput.addTextChangedListener((MTextWatcher) s -> {
            tvNum.setText(s.length() + "/200");
            titleBar.setRightBtnEnable(s.length() > 0);
            titleBar.setRightBtnColor(s.length() > 0 ?
                    ContextCompat.getColor(FeedbackActivity.this, R.color.app_theme_color) :
                    ContextCompat.getColor(FeedbackActivity.this, R.color.enable_color));
        });
    }

    /**
     * 启动反馈界面
     */
    public static void startFeedBack(Context context,boolean isFromTeam,int teamId,int teamLeaderId){
        // These extra keys must match the ones read in initData.
        Intent intent = new Intent(context,FeedbackActivity.class);
        intent.putExtra("isFromTeam",isFromTeam);
        intent.putExtra("teamId",teamId);
        intent.putExtra("teamLeaderId",teamLeaderId);
        context.startActivity(intent);
    }

    /**
     * 初始化阿里云
     */
    private void initALiYu(){
        aLiYunManager = ALiYunManager.getInstance();
        // The listener below acts only while the shared manager's updateType is still 2.
        aLiYunManager.updateType = 2;
        aLiYunManager.registerListener(new ALiYunManager.ALiYunListener() {
            @Override
            public void onProgress(Object o, long currentSize, long totalSize) {
                Log.d("api", "onProgress" + currentSize / totalSize);
            }

            @Override
            public void onSuccess(Object o, String url) {
                // Each success adds one attachment, and the bean is sent only when the count
                // equals the number of real images. With two images, the first success gives 1 of
                // 2 and waits; the second gives 2 of 2 and submits.
                if (aLiYunManager.updateType == 2) {
                    updateFiles.add(new AttachmentBean(1, url));
                    if (updateFiles.size() == imgList.size() - 1) {
                        feedbackBean = new FeedbackBean();
                        // Content and phone are read when the last upload finishes, not when
                        // submit was tapped.
                        feedbackBean.setContent(editInput.getText().toString().trim());
                        feedbackBean.setContactPhone(editPhone.getText().toString().trim());
                        feedbackBean.setAttachments(updateFiles);
                        if (isFromTeam) {
                            feedbackBean.setTeamId(teamId);
                            feedbackBean.setTeamLeaderId(teamLeaderId);
                            mPresenter.addTeamFeedback(feedbackBean);
                        } else {
                            mPresenter.addFeedback(feedbackBean);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Object o, int i) {
                // Any single failed upload closes the loading dialog and shows a toast. URLs
                // collected so far stay in updateFiles until the next submit() clears them.
                dismissLoadingDialog();
                ToastUtils.showToast(FeedbackActivity.this, "上传失败，请稍后再试");
                Log.d("api", "onFailure");
            }
        });
    }

    /**
     * 初始化图片选择器
     */
    public void initPictureSelector(int selecteMode) {
        PictureSelector.create(this)
                .openGallery(selecteMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(4 - imgList.size())// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .setOutputCameraPath(Constant.IMAGE_CACHE)// 自定义拍照保存路径,可不填
                .compress(true)
                .compressMode(1)
                .glideOverride(160, 160)// 裁剪宽高 越小图片列表越流畅
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .compressGrade(4)
                .compressMaxKB(1024)// 压缩最大值kb
                .minimumCompressSize(500).videoSecond(60 * 5)// 多少kb以下的图片不压缩
                .forResult(188); // 结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, and only request code 188 is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Log.d("ReleaseActivity", "TEST===> selectList.size = " + selectList.size());
                    // Every returned item goes through handleLocalMedia, then the strip is
                    // refreshed once for the whole batch.
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        handleLocalMedia(media);
                    }
                    mAdapter.notifyDataSetChanged();

                    // Picking at least one item enables submit even with empty text; submit()
                    // still rejects empty content.
                    if (selectList.size() > 0) {
                        titleBar.setRightBtnColor(ContextCompat.getColor(FeedbackActivity.this, R.color.app_theme_color));
                        titleBar.setRightBtnEnable(true);
                    }
                    break;
            }
        }
    }

    /**
     * 处理选择后的图片，插入到添加按钮之前
     */
    private void handleLocalMedia(LocalMedia media) {
        // Only media for which isPictureType returns 1 are kept; the others are dropped without
        // notice.
        if (PictureMimeType.isPictureType(media.getPictureType()) == 1) {
            Log.d("ReleaseActivity", "TEST===> media path = " + media.getPath() + ",  compressPath = " + media.getCompressPath() +
                    ", height = " + media.getHeight() + ", width = " + media.getWidth());

            int size = imgList.size();
            // Inserting at size - 1 keeps the placeholder last. With [image, placeholder], size is
            // 2, so the new image goes to index 1 and the placeholder moves to index 2.
            imgList.add(size - 1, media);
        }
    }

    @Override
    public FeedBackPresenter initPresenter() {
        return new FeedBackPresenter();
    }
    /**
     * 添加 反馈回调
     */
    @Override
    public void addFeedback(DataResult<String> mDataResult) {
        if (mDataResult.isSuccess()){
            finish();
            ToastUtils.showToast(this, "提交反馈成功");
        }else {
            ToastUtils.showToast(this, mDataResult.getMessage());
        }
    }

    /**
     * 提交反馈
     */
    public void submit() {
        // Fast repeat taps are dropped so a single submission is not started twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // Must run before any upload starts, because onSuccess compares this list's size with the
        // image count.
        updateFiles.clear();

        // The check uses the untrimmed text, so content made only of whitespace passes here but is
        // sent trimmed.
        if (TextUtils.isEmpty(editInput.getText().toString())){
            showToast("反馈内容不能为空");
            return;
        }

        showLoadingDialog("请稍后...");
        // A size above 1 means at least one real image besides the placeholder. In that case the
        // request is sent later from the upload listener, not from here.
        if (imgList.size() > 1) {
            for (int i = 0; i < imgList.size(); i++) {
                String path = imgList.get(i).getPath();
                // The placeholder is skipped. Each real image is queued with its path given as
                // both arguments and type 1.
                if (!addPath.equals(path)) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    aLiYunManager.addUploadFile(imgList.get(i).getPath(), imgList.get(i).getPath(),1);
                }
            }
        } else {
            // With no images, the bean is built and sent at once without attachments.
            feedbackBean = new FeedbackBean();
            feedbackBean.setContent(editInput.getText().toString().trim());
            feedbackBean.setContactPhone(editPhone.getText().toString().trim());
            if (isFromTeam){
                feedbackBean.setTeamId(teamId);
                feedbackBean.setTeamLeaderId(teamLeaderId);
                mPresenter.addTeamFeedback(feedbackBean);
            }else {
                mPresenter.addFeedback(feedbackBean);
            }
        }
    }

    /**
     * Required by the view contract; this screen only sends feedback, so the list, detail and read
     * callbacks stay empty.
     */
    @Override
    public void getFeedBackListSuccess(DataResult<List<TeamFeedBack>> mDataResult) {

    }

    @Override
    public void getFeedbackDetailSuccess(DataResult<TeamFeedBack> mDataResult) {

    }

    @Override
    public void readFeedbackSuccess(DataResult<String> mDataResult) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is obtained in initData, hence the null check before releasing it.
        if (aLiYunManager != null) {
            aLiYunManager.release();
        }
    }
}
