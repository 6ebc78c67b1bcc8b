/*
 * Bottom sheet for one activity that shares its page link to WeChat, WeChat Moments, Weibo or QQ
 * through ShareUtils. Depending on the viewer's role and the activity state, it also offers edit,
 * cancel or exit actions, which are forwarded to an IOnDialogItemClickListener. The caller passes
 * an ActivityBean under the "activity" argument key and registers the listener with setListener.
 * init runs from onCreateView: it reads the bean, decides which action views are visible and
 * builds shareUrl. onClick closes the sheet first and then dispatches on the view id.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.bean.ActivityBean;
import com.priredor.meidianapp.mvp.ui.view.IOnDialogItemClickListener;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 活动分享及编辑、取消、退出操作的弹窗
 */

public class ShareDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener{

    private View vView;

    private LinearLayout lleditlay;
    private TextView tvExit;
    private TextView tvCancel;
    private TextView tvEdit;

    /**
     * Receives the edit, cancel and exit taps; onClick calls it directly, so it must be set before
     * those buttons are tapped.
     */
    private IOnDialogItemClickListener mListener;

    private ActivityBean bean;

    private String shareUrl;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        vView = inflater.inflate(R.layout.fragment_share_dialog, container, false);
        init();
        return vView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom bottom sheet style is applied in onCreate, before the dialog is created, so
        // that it takes effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetStyle);

    }



    /**
     * Runs from onCreateView once vView is inflated, so every findViewById here searches the
     * sheet's own layout.
     */
    private void init(){
        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = (ActivityBean) bundle.getSerializable("activity");
        }
        lleditlay = vView.findViewById(R.id.ll_edit_lay);
        tvExit = vView.findViewById(R.id.tv_exit);
        tvEdit = vView.findViewById(R.id.tv_edit);
        tvCancel = vView.findViewById(R.id.tv_cancel_activity);

        // For a leader, exit is hidden; a cancelled activity hides the whole action row; otherwise
        // edit and cancel appear only if the activity is editable and has no check-ins, so a
        // single check-in hides both.
        if (bean.isLeader()){//组长可编辑并取消活动
            tvExit.setVisibility(View.GONE);
            if (bean.isCancelActivity()){
                lleditlay.setVisibility(View.GONE);
            }else {
                tvEdit.setVisibility(bean.isEditActivity()&&bean.getCheckInCount() ==0?View.VISIBLE:View.GONE);
                tvCancel.setVisibility(bean.isEditActivity()&&bean.getCheckInCount() ==0?View.VISIBLE:View.GONE);
            }
        }else {//普通成员不可编辑只能退出活动
            tvEdit.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            if (bean.getActivityStatus() == 1 && bean.isAddActivity()){//活动状态为1且已加入时,普通成员可退出
                tvExit.setVisibility(View.VISIBLE);
            }else {
                lleditlay.setVisibility(View.GONE);
            }
        }

        vView.findViewById(R.id.tv_wx).setOnClickListener(this);
        vView.findViewById(R.id.tv_friend).setOnClickListener(this);
        vView.findViewById(R.id.tv_weibo).setOnClickListener(this);
        vView.findViewById(R.id.tv_qq).setOnClickListener(this);
        tvExit.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        vView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // The link is the domainNameAddress preference, then the activity_detail preference, then
        // the activity id, joined with no separator, so any slashes must already be in the stored
        // values.
        shareUrl=DataManager.getInstance().getPrefEntry("domainNameAddress")+ DataManager.getInstance().getPrefEntry("activity_detail")+bean.getActivityId();

    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch closes the sheet for every button, including tv_cancel,
        // which has no case and only closes.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_wx:
                // Each share button sends the same link, with the activity name as title, its
                // details as text and its cover URL as image; only the target platform differs.
                ShareUtils.shareWeb(getActivity(),shareUrl,bean.getActivityName(),bean.getActivityDetails(),bean.getActiveCoverUrl(),0, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_friend:
                ShareUtils.shareWeb(getActivity(),shareUrl,bean.getActivityName(),bean.getActivityDetails(),bean.getActiveCoverUrl(),0, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_weibo:
                ShareUtils.shareWeb(getActivity(),shareUrl,bean.getActivityName(),bean.getActivityDetails(),bean.getActiveCoverUrl(),0, SHARE_MEDIA.SINA);
                break;
            case R.id.tv_qq:
                ShareUtils.shareWeb(getActivity(),shareUrl,bean.getActivityName(),bean.getActivityDetails(),bean.getActiveCoverUrl(),0, SHARE_MEDIA.QQ);
                break;

            // The role actions are not handled here; they are passed to the listener set by the
            // caller.
            case R.id.tv_exit:
                mListener.onExitActivityClick();
                break;

            case R.id.tv_edit:
                mListener.onEditActivityClick();
                break;
            case R.id.tv_cancel_activity:
                mListener.onCancelActivityClick();
                break;
        }
    }

    public void setListener(IOnDialogItemClickListener listener) {
        this.mListener = listener;
    }

}
