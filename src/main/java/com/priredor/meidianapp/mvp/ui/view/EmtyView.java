/*
 * Provides an empty-state block with an image, a message and a retry text. The constructor
 * inflates it and binds it with ButterKnife, keeping the Unbinder. Setters change the texts, image
 * or height, and setShowDeveloper switches to an in-development notice. A press on retry_bt calls
 * the registered listener. After unBindView the bound fields are null, so the setters must not be
 * called again.
 */
package com.priredor.meidianapp.mvp.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.utils.DensityUtil;

public class EmtyView {

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty_retry)
    TextView vEmptyTry;
    @BindView(R.id.iv_empty_img)
    ImageView vEmptyImg;

    private Context mContext;
    private Unbinder unbinder;
    private View contentView;
    private onRetryListener onRetryListener;

    public EmtyView(Context context) {
        mContext = context;
        contentView = View.inflate(mContext, R.layout.view_empty, null);
        unbinder = ButterKnife.bind(this, contentView);
    }

    public void setOnRetryListener(EmtyView.onRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    public void setShowDeveloper() {
        vEmptyTry.setText("正在开发中...");
        // INVISIBLE hides the message but keeps its space, so the layout does not shift.
        tvEmpty.setVisibility(View.INVISIBLE);
        vEmptyImg.setImageResource(R.mipmap.ic_deverlop);
    }

    public void setvEmptyTextImg(String tvText, String vEmptyText, int res) {
        this.tvEmpty.setText(tvText);
        this.vEmptyTry.setText(vEmptyText);
        this.vEmptyImg.setImageResource(res);
    }

    public void setEmtyText(String emty) {
        this.tvEmpty.setText(emty);
    }

    /**
     * The height is in dp and converted to pixels, so setEmptyViewHeight(200) gives a block 200 dp
     * tall at full parent width.
     */
    public void setEmptyViewHeight(int height) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = DensityUtil.dip2px(mContext, height);
        contentView.setLayoutParams(params);
    }


    public View getContentView() {
        return contentView;
    }

    @OnClick(R.id.retry_bt)
    public void onViewClicked() {
        // Without a listener the press does nothing.
        if (onRetryListener != null) {
            onRetryListener.onRetry();
        }
    }

    /**
     * A second call throws IllegalStateException from the binding's unbind.
     */
    public void unBindView(){
        unbinder.unbind();
    }

    public interface onRetryListener {
        void onRetry();
    }
}
