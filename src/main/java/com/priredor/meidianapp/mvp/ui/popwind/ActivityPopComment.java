/*
 * A bottom comment popup with a text box, up to three attached images, and a send button. Tapping
 * the image button starts the PictureSelector gallery for result on the host activity, so the host
 * must pass the chosen images back through setImgList. The send button is enabled while there is
 * text or at least one image; goToComment hands the text and the image list to the callback that
 * setSendMsgCallBack registered. Each showAtLocation clears the images and raises the keyboard.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.Constant;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.ui.adapter.FeedbackImageAdapter;
import com.priredor.meidianapp.utils.CheckInputUtils;
import com.priredor.meidianapp.widget.MTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class ActivityPopComment extends PopupWindow implements FeedbackImageAdapter.IListSetVisibility {
    private Activity mContext;
    private View rootView;
    private EditText edit_msg;
    private TextView tv_send;
    private FrameLayout fl_send;
    private ImageView img_send;
    private RecyclerView vRecycler;

    /**
     * The selected images. The same list instance is given to the adapter, so changes appear after
     * notifyDataSetChanged.
     */
    private ArrayList<LocalMedia> mList = new ArrayList<>();
    private FeedbackImageAdapter mAdapter;

    private SendMsgCallBack sendMsgCallBack;


    public interface SendMsgCallBack {
        void sendMsgCallBack(String msg, ArrayList<LocalMedia> photos);
    }

    public ActivityPopComment(Activity context) {
        super(context);
        this.mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside-touchable so taps outside the popup
        // dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.pop_comment, null);
        edit_msg = (EditText) rootView.findViewById(R.id.edit_msg);
        tv_send = (TextView) rootView.findViewById(R.id.tv_send);
        fl_send = (FrameLayout) rootView.findViewById(R.id.fl_send);
        img_send = (ImageView) rootView.findViewById(R.id.img_send);
        img_send.setOnClickListener(v -> {
            // Three images is the cap. At the cap no picker
            // opens.
            if (mList.size() == 3) {
                return;
            } else {
                img_send.setEnabled(true);
                // The keyboard is closed before the gallery opens.
                CheckInputUtils.closeSoftKeybord(edit_msg, mContext);
                initPictureSelector();
            }
        });
        vRecycler = (RecyclerView) rootView.findViewById(R.id.recycler);
        vRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new FeedbackImageAdapter(mList, this);
        vRecycler.setAdapter(mAdapter);
        vRecycler.setHasFixedSize(true);

        // Taps on the root's own background close the keyboard and dismiss the popup; child views
        // with their own listeners handle their own taps.
        rootView.setOnClickListener(v -> {
            CheckInputUtils.closeSoftKeybord(edit_msg, mContext);
            dismiss();
        });

        // Closing the keyboard on dismiss covers every dismissal path, including outside taps.
        setOnDismissListener(() -> {
            CheckInputUtils.closeSoftKeybord(edit_msg, mContext);
        });
        fl_send.setOnClickListener(v -> {
            goToComment();
        });
        edit_msg.addTextChangedListener((MTextWatcher) s -> {
            // Send is enabled when there is text or an attached image, as in checkUi.
            fl_send.setEnabled((s.length() > 0 || mList.size() > 0));
            tv_send.setTextColor(ContextCompat.getColor(mContext, fl_send.isEnabled() ? R.color.app_theme_color : R.color.enable_color));
        });
        setContentView(rootView);
    }

    private void goToComment() {
        String msg = edit_msg.getText().toString();
        if (TextUtils.isEmpty(msg) && mList.size() == 0) {
            Toast.makeText(mContext, "评论不能为空", Toast.LENGTH_SHORT).show();

        } else {
            // The callback receives mList itself, not a copy, and the next showAtLocation clears
            // it, so the receiver must use or copy the images before the popup is shown again.
            // setSendMsgCallBack must have been called before this point.
            sendMsgCallBack.sendMsgCallBack(msg, mList);
            edit_msg.setText("");
            CheckInputUtils.closeSoftKeybord(edit_msg, mContext);
            dismiss();
        }
    }

    private void initPictureSelector() {
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(3 - mList.size())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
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
                .minimumCompressSize(500)
                .videoSecond(300)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Each show starts with no images, but text left from a dismissal without sending stays in
        // the box.
        mList.clear();
        vRecycler.setVisibility(View.GONE);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showKeyBoard();
        super.showAtLocation(parent, gravity, x, y);
    }

    // show the soft keyboard and keep the popup above it
    private void showKeyBoard() {
        InputMethodManager m = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    @Override
    public void onSetVisibile() {
        vRecycler.setVisibility(View.GONE);
        checkUi();
    }

    public void setSendMsgCallBack(SendMsgCallBack sendMsgCallBack) {
        this.sendMsgCallBack = sendMsgCallBack;
    }

    public void setImgList(List<LocalMedia> list) {
        // New images are appended to the ones already attached; once the total reaches 3, the
        // image button does nothing.
        mList.addAll(list);
        vRecycler.setVisibility(mList.size() > 0 ? View.VISIBLE : View.GONE);
        showKeyBoard();
        mAdapter.notifyDataSetChanged();
        checkUi();
    }

    private void checkUi() {
        // Send is disabled only when there is neither text nor any image.
        boolean empty = mList.size() == 0 && TextUtils.isEmpty(edit_msg.getText());
        if (empty) {
            fl_send.setEnabled(false);
        } else {
            fl_send.setEnabled(true);
        }
        tv_send.setTextColor(ContextCompat.getColor(mContext, fl_send.isEnabled() ? R.color.app_theme_color : R.color.enable_color));
    }

}
