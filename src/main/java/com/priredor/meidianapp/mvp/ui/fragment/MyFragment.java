/*
 * Builds the user profile page: a header view and a fixed six-row menu whose icons and labels come
 * from two parallel resource arrays, with each row opening a different screen. initData reads the
 * cached user record from preferences, shows its local avatar in the header, and asks the
 * presenter for fresh profile data using a JSON body that holds the user id. onResume repeats that
 * request once the body exists. getMyDataSuccess updates the header and relabels the face-binding
 * row, and onDestroy releases the header view.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ResBean;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.contact.MyContact;
import com.priredor.meidianapp.mvp.presenter.MyPresenter;
import com.priredor.meidianapp.mvp.ui.activity.DeviceCodeActivity;
import com.priredor.meidianapp.mvp.ui.activity.FaceLivenessExpActivity;
import com.priredor.meidianapp.mvp.ui.activity.FeedbackActivity;
import com.priredor.meidianapp.mvp.ui.activity.PutInRecordActivity;
import com.priredor.meidianapp.mvp.ui.activity.UpdateUserInfoActivity;
import com.priredor.meidianapp.mvp.ui.adapter.MyFragmentAdapter;
import com.priredor.meidianapp.mvp.ui.view.MyFragmentHeadView;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.JumpManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyFragment extends BaseFragment<MyContact.Presenter> implements MyContact.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyFragmentAdapter myFragmentAdapter;
    private List<ResBean> resBeanList = new ArrayList<>();
    private MyFragmentHeadView headView;
    /**
     * Built in initData and reused by onResume; it stays null when there is no cached user record,
     * so no profile request is sent in that case.
     */
    private RequestBody body;
    @Override
    public int getContentLayout() {
        return R.layout.fragment_my;
    }
    /**
     * Icons are paired by index with txtResIds, so both arrays need the same length and order; the
     * loop in bindView reads txtResIds using this array's length.
     */
    private int[] imgResIds = new int[]{
            R.mipmap.ic_user_info,
            R.mipmap.ic_face_band,
            R.mipmap.ic_put,
            R.mipmap.ic_put_record,
            R.mipmap.ic_feedback,
            R.mipmap.ic_setting
    };

    private int[] txtResIds = new int[]{
            R.string.my_item_1,
            R.string.my_item_6,
            R.string.my_item_2,
            R.string.my_item_3,
            R.string.my_item_4,
            R.string.setting
    };


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        myFragmentAdapter = new MyFragmentAdapter();
        headView = new MyFragmentHeadView(this);
        myFragmentAdapter.addHeaderView(headView.getContentView());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(myFragmentAdapter);
        // Builds one row per icon; for example, index 1 pairs the face icon with the my_item_6
        // label.
        for (int i = 0; i < imgResIds.length; i++) {
            resBeanList.add(new ResBean(imgResIds[i], txtResIds[i]));
        }
        myFragmentAdapter.setNewData(resBeanList);
        myFragmentAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The cases follow the order of the two resource arrays, so reordering rows means
            // reordering these cases too.
            switch (position) {
                case 0://个人信息
                    startActivity(new Intent(getContext(), UpdateUserInfoActivity.class));
                    break;
                case 1://人脸绑定
                    // Face liveness opens only for a cached user with a nonzero neighborhood id. A
                    // zero id shows a toast, and a missing or unparsable record does nothing.
                    if (!TextUtils.isEmpty(DataManager.getInstance().getPrefEntry("user_info"))) {
                        User userInfo = JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class);
                        if (userInfo != null) {
                            if (userInfo.getNeighborhoodId() != 0) {
                                startActivity(new Intent(getContext(), FaceLivenessExpActivity.class));
                            } else {
                                showToast("请先完善个人小区信息");
                            }
                        }
                    }
                    break;
                case 2://设备绑定
                    startActivity(new Intent(getContext(), DeviceCodeActivity.class));
                    break;
                case 3://推入记录页
                    startActivity(new Intent(getContext(), PutInRecordActivity.class));
                    break;
                case 4://意见反馈
                    startActivity(new Intent(getContext(), FeedbackActivity.class));
                    break;
                case 5://设置
                    JumpManager.jumnpToSet(getContext());
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void initData() {
        // Without a cached user record, the header keeps its default state and body stays null.
        if (!TextUtils.isEmpty(DataManager.getInstance().getPrefEntry("user_info"))) {
            User userInfo = JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class);
            if (userInfo != null) {
                headView.setLocalImgAvatar(userInfo);
                //获取数据
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", userInfo.getUserId());
                // The body is a JSON object with the single key userId.
                body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                mPresenter.getMyData(body);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the same request again each time the fragment resumes, once initData has built the
        // body.
        if (body != null) {
            mPresenter.getMyData(body);
        }
    }

    @Override
    public MyPresenter initPresenter() {
        return new MyPresenter();
    }

    /**
     * 设置用户信息
     */
    @Override
    public void getMyDataSuccess(DataResult<User> userResponseInfoDataResult) {
        if (userResponseInfoDataResult.isSuccess()) {
            headView.setImgAvatar(userResponseInfoDataResult.getData());
            // Row 1 is the face-binding row. Its label becomes my_item_7 when the server reports a
            // bound face and my_item_6 otherwise, and the full redraw shows the change.
            myFragmentAdapter.getData().get(1).setTxtRes(userResponseInfoDataResult.getData().isIfBindFace() ? R.string.my_item_7 : R.string.my_item_6);
            myFragmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateHeadSuccess(DataResult<String> result) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the header view release its own bindings when the fragment is destroyed.
        headView.unBindView();
    }
}
