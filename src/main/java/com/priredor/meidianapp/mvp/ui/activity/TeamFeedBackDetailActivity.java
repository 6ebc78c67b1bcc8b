/*
 * Shows one team feedback entry. The launcher passes a feedback id and a team-leader flag;
 * bindView reads them from the intent, and initData sends them to the presenter as a JSON body.
 * The presenter answers through the FeedBackContact.View callbacks, and only the detail callback
 * fills the screen; the others do nothing here. Attachment images appear in a three-column grid,
 * and tapping one opens the full-screen image watcher at the same position in urlList, which is
 * built in the adapter's data order. The back key goes to that watcher first.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.TeamFeedBack;
import com.priredor.meidianapp.mvp.contact.FeedBackContact;
import com.priredor.meidianapp.mvp.presenter.FeedBackPresenter;
import com.priredor.meidianapp.mvp.ui.adapter.FeedbackDetailImageAdapter;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.GlideSimpleLoader;
import com.priredor.meidianapp.utils.ImageLoaderUtil;
import com.priredor.meidianapp.widget.CircleImageView;
import com.priredor.meidianapp.widget.SpacingDecoration;
import com.priredor.meidianapp.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TeamFeedBackDetailActivity extends BaseActivity<FeedBackContact.Presenter> implements FeedBackContact.View, ImageWatcherHelper.Provider {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.card_view)
    CardView cardView;

    /**
     * Read from the intent in bindView; it is 0 when the extra is absent.
     */
    private int feedbackId;
    /**
     * When true, opening the screen also sends a request to mark the feedback as read.
     */
    private boolean isTeamLeader;
    private FeedbackDetailImageAdapter mAdapter;
    public ImageWatcherHelper iwHelper;
    /**
     * Image URIs for the watcher, kept in attachment order so an adapter position points to the
     * same image.
     */
    private List<Uri> urlList = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_team_feed_back_detail;
    }

    @Override
    protected FeedBackPresenter initPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    public void initData() {
        JSONObject jsonObject = new JSONObject();
        // Both requests carry only the id, e.g. {"feedbackId":42}.
        jsonObject.put("feedbackId", feedbackId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        mPresenter.getFeedBackDetail(body);
        // Only team leaders send the read request, and the same body object is used for both
        // calls.
        if (isTeamLeader){
            mPresenter.readFeedBack(body);
        }
    }

    /**
     * The extra keys here must match the ones bindView reads.
     */
    public static void jumpToActivity(Context context, int feedbackId, boolean isTeamLeader) {
        Intent intent = new Intent(context, TeamFeedBackDetailActivity.class);
        intent.putExtra("feedbackId", feedbackId);
        intent.putExtra("isTeamLeader", isTeamLeader);
        context.startActivity(intent);
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        titleBar.setTitle("反馈详情");
        feedbackId = getIntent().getIntExtra("feedbackId", 0);
        isTeamLeader = getIntent().getBooleanExtra("isTeamLeader", false);
        mAdapter = new FeedbackDetailImageAdapter();
        rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        // The 3dp spacing is converted to pixels for the current screen density.
        rvImg.addItemDecoration(new SpacingDecoration(DensityUtil.dip2px(this, 3f), 0, false));
        rvImg.setAdapter(mAdapter);
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position comes from the adapter and selects the matching entry of urlList.
            iwHelper.show(urlList, position);
        });
    }

    @Override
    public void getFeedbackDetailSuccess(DataResult<TeamFeedBack> dataResult) {
        // A failed result or missing data only shows the server message, and the views keep their
        // previous content.
        if (dataResult.isSuccess() && dataResult.getData() != null) {
            mAdapter.setNewData(dataResult.getData().getAttachments());
            ImageLoaderUtil.LoadImage(this, dataResult.getData().getAppHeadImgUrl(), imgAvatar);
            tvName.setText(dataResult.getData().getUserName());
            tvContent.setText(dataResult.getData().getContent());
            tvTeam.setText("所属团队：" + dataResult.getData().getTeamName());
            tvDate.setText("反馈时间：" + dataResult.getData().getStrCreateDate());
            // Appends one URI per attachment, in the same order the adapter received them.
            for (int i = 0; i < dataResult.getData().getAttachments().size(); i++) {
                urlList.add(Uri.parse(dataResult.getData().getAttachments().get(i).getAttachmentUrl()));
            }
            // The image card is hidden when no attachment URI was collected, e.g. zero attachments
            // gives GONE.
            cardView.setVisibility(urlList.size() > 0?View.VISIBLE:View.GONE);
        }else {
            showToast(dataResult.getMessage());
        }
    }

    @Override
    public void getFeedBackListSuccess(DataResult<List<TeamFeedBack>> dataResult) {

    }

    @Override
    public void addFeedback(DataResult<String> dataResult) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the image watcher consumes the back key, the event stops here and the activity stays
        // open; otherwise normal back handling runs.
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
    public void readFeedbackSuccess(DataResult<String> dataResult) {

    }
}
