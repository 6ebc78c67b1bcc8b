/*
 * Shows a dialog with a captcha image and a code field, and reports user actions through
 * OnCodeListener. The caller loads the image as a Base64 string through setImg. Tapping the image
 * asks the listener for a new one. Confirm sends a trimmed code of at least four characters, and
 * quick repeat clicks are ignored.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.MdApp;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.utils.ToastUtils;
import com.priredor.meidianapp.widget.CustomEditText;

public class PopViewImageCode extends BasePopView {
    public TextView txt_sure,txt_cancel;
    public ImageView img_code;
    private CustomEditText edit_one;
    private OnCodeListener onCodeListener;

    public PopViewImageCode(Activity activity) {
        super(activity);
    }

    public void setOnCodeListener(OnCodeListener onCodeListener) {
        this.onCodeListener = onCodeListener;
    }

    @Override
    protected View initPopView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pop_image_code, null);
        txt_sure = view.findViewById(R.id.txt_sure);
        txt_cancel = view.findViewById(R.id.txt_cancel);
        img_code = view.findViewById(R.id.img_code);
        edit_one = view.findViewById(R.id.edit_one);
        edit_one.setSpacing(10);
        View line = view.findViewById(R.id.line);
        //关闭硬件加速
        line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        txt_sure.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);
        img_code.setOnClickListener(this);
        return view;
    }


    //将Base64字符串解码为图片
    public Bitmap base64ToBitmap(String base64Data) {
        // Base64.decode throws IllegalArgumentException on malformed input, and BitmapFactory
        // returns null when the bytes are not a decodable image, which leaves the ImageView empty.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public void setImg(String base64){
        img_code.setImageBitmap(base64ToBitmap(base64));
    }

    @Override
    public void onClick(View v) {
        if (!DoubleUtils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.img_code:
                    // onRefresh is expected to fetch a new image and pass it back through setImg;
                    // the listener must be set before the first click.
                    onCodeListener.onRefresh();
                    break;
                case R.id.txt_cancel:
                    dismiss();
                    break;
                case R.id.txt_sure:
                    String codeNum = edit_one.getText().toString().trim();
                    // An empty code and a code shorter than four characters show different toasts
                    // and return early, so the dialog stays open; for example "ab3" is rejected.
                    if (TextUtils.isEmpty(codeNum)) {
                        ToastUtils.showToast(MdApp.getInstance(), "请输入图形验证码");
                        return;
                    }
                    if (codeNum.length()<4){
                        ToastUtils.showToast(MdApp.getInstance(), "请输入完整的图形验证码");
                        return;
                    }
                    onCodeListener.onCodeFinish(codeNum);
                    dismiss();
                    break;
            }
        }
    }

    public interface OnCodeListener{
        void onRefresh();
        void onCodeFinish(String code);
    }

}
