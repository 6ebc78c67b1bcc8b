/*
 * Shows the captured face image and, on confirmation, turns it into a stored face feature for the
 * logged-in user. initData reads the image as a Base64 string from the IntentUtils singleton and
 * displays a scaled copy. The same string, kept in bmpStr, is later sent to the face API by
 * getFaceToken. A confident result is converted to hex in hexfeature, and saveFaceFeature posts it
 * with the user's ids, closing the screen on success. Low confidence or an API error shows a popup
 * whose sure action restarts capture.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.baidu.idl.face.platform.ui.widget.CircleImageView;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.base.retroft.BaseObserver;
import com.priredor.meidianapp.mvp.base.retroft.ExceptionHelper;
import com.priredor.meidianapp.mvp.base.retroft.RxSchedulers;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.MFaceFeature;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewCommon;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.StringUtils;
import com.priredor.meidianapp.widget.TitleBar;
import com.socks.library.KLog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CollectionSuccessExpActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.circle_head)
    CircleImageView circleHead;
    /**
     * A single popup serves both rejection cases in getFaceToken; only its title differs between
     * them.
     */
    private PopViewCommon popViewCommon;
    /**
     * Written by getFaceToken just before it calls saveFaceFeature, which reads it.
     */
    private String hexfeature;

    @Override
    public int getContentLayout() {
        return R.layout.activity_collect_success;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        titleBar.setTitle("人脸绑定");
        popViewCommon = new PopViewCommon(this);
        popViewCommon.setCancelText("取消");
        popViewCommon.setSureText("重新采集");
        // Re-collecting starts the capture screen and finishes this one, so it is replaced rather
        // than kept underneath.
        popViewCommon.setOnSureOrCancelListener(new PopViewCommon.OnSureOrCancelListener() {
            @Override
            public void onSure() {
                Intent intent = new Intent(CollectionSuccessExpActivity.this, FaceLivenessExpActivity.class);
                startActivity(intent);
                finish();
            }

            // Cancel takes no action of its own here.
            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void initData() {

        if (getIntent() != null) {
            bmpStr = IntentUtils.getInstance().getBitmap();
            // With no stored image, the avatar keeps its layout default.
            if (TextUtils.isEmpty(bmpStr)) {
                return;
            }
            Bitmap bitmap = base64ToBitmap(bmpStr);
            // Scales to a 96 dp square, with dp converted to pixels for the current display
            // density.
            Bitmap bmp = FaceSDKManager.getInstance().scaleImage(bitmap, DensityUtils.dip2px(
                    getApplicationContext(), 96), DensityUtils.dip2px(
                    getApplicationContext(), 96));
            circleHead.setImageBitmap(bmp);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the IntentUtils singleton that initData read the image from.
        IntentUtils.getInstance().release();
    }

    /**
     * Base64 image set in initData and sent unchanged as the image in getFaceToken.
     */
    private String bmpStr;

    private Bitmap base64ToBitmap(String base64Data) {
        // 转换为byte数组
        byte[] imageByteArray = Base64Utils.decode(base64Data, 2);
        return BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
    }

    @OnClick({R.id.btn_recollect, R.id.btn_return_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recollect:
                startActivity(new Intent(this, FaceLivenessExpActivity.class));
                finish();
                break;
            case R.id.btn_return_home:
                // The dialog stays up across both requests; each exit path of getFaceToken, or of
                // saveFaceFeature when it is reached, dismisses it.
                showLoadingDialog("请稍后...");
                getFaceToken();
                break;
            default:
                break;
        }
    }

    public void getFaceToken() {

        // Sends the stored face_token preference and the Base64 image to the face API.
        RetrofitApi.getFaceApiService()
                .getFaceFeature(DataManager.getInstance().getPrefEntry("face_token"), bmpStr, "BASE64", 4300)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new BaseObserver<MFaceFeature>() {
                    @Override
                    public void onSuccess(MFaceFeature mFaceFeature) {
                        // A non-zero error_code shows the API's own error_msg in the popup.
                        if (mFaceFeature.getError_code() == 0) {
                            // Only the first face in the list is used, and its probability must be
                            // above 0.99; a value of exactly 0.99 is rejected.
                            if (mFaceFeature.getResult().getFace_list().get(0).getFace_probability() > 0.99) {
                                String feature = mFaceFeature.getResult().getFace_list().get(0).getFeature();
                                // The Base64 feature is decoded to raw bytes and then written out
                                // as a hex string, which is the form saveFaceFeature sends.
                                byte[] iaaa = Base64.decode(feature, 2);
                                hexfeature = StringUtils.bytesToHexFun1(iaaa);

                                KLog.d("yangang", "facefeature====="+feature);
                                KLog.d("yangang", "hexfeature====="+hexfeature);
                                saveFaceFeature();
                            } else {
                                popViewCommon.setTitle("人脸清晰度太低，请重新采集！\n（采集环境不能太暗或者太亮");
                                dismissLoadingDialog();
                                popViewCommon.showPopView();
                            }
                        } else {
                            popViewCommon.setTitle(mFaceFeature.getError_msg());
                            dismissLoadingDialog();
                            popViewCommon.showPopView();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A request failure only closes the dialog and shows no popup.
                        dismissLoadingDialog();
                    }
                });
    }

    public void saveFaceFeature() {
        // The user's ids come from the user_info JSON stored in preferences.
        User user = JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", user.getUserId());
        jsonObject.put("neighborhoodId", user.getNeighborhoodId());
        jsonObject.put("facefeature", hexfeature);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitApi.getInstance().saveFaceFeature(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new BaseObserver<DataResult<String>>() {
                    @Override
                    public void onSuccess(DataResult<String> dataResult) {
                        dismissLoadingDialog();
                        // On an unsuccessful result the dialog closes but the screen stays open.
                        if (dataResult.isSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        dismissLoadingDialog();
                        errorMessage(ExceptionHelper.handleException(e));
                    }
                });

    }
}
