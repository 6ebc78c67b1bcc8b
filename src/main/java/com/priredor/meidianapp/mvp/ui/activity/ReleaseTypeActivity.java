/*
 * Lets the user pick a circle type for a new post and returns the choice to the calling screen.
 * bindView sets up the list and reads the stored user to see whether a company id is set, then
 * asks the presenter for the types. getShowTypeSuccess fills the adapter and highlights the index
 * passed in the "position" extra. Tapping an item returns its index and CircleType with RESULT_OK
 * and finishes. An item with value 3 is refused when the user has no company, and a pop-up offers
 * to open the user-info screen instead.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.CircleType;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.MommentMessage;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.contact.CircleContact;
import com.priredor.meidianapp.mvp.presenter.CirclePresenter;
import com.priredor.meidianapp.mvp.ui.adapter.ShowTypeAdapter;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewSureOrCancel;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.widget.SpacingDecoration;

import java.util.List;

public class ReleaseTypeActivity extends BaseActivity<CircleContact.Presenter> implements CircleContact.View {
    private ShowTypeAdapter mAdapter;
    private PopViewSureOrCancel popViewSureOrCancel;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Index to highlight, taken from the caller's "position" extra; it defaults to 0.
     */
    private int position;
    private boolean canJumpToLifeCircle;
    /**
     * True when the stored user's company id is nonzero. Only then can the item with value 3 be
     * chosen.
     */
    private boolean canJumpToWorkCircle;

    @Override
    public CirclePresenter initPresenter() {
        return new CirclePresenter();
    }

    @Override
    public void setImmersionBar() {
        // Dark status-bar icons on a white bar. fitsSystemWindows keeps the content below the bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        position = getIntent().getIntExtra("position", 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        // Adds a gap of 1 dp between rows, converted to pixels for this device.
        recyclerview.addItemDecoration(new SpacingDecoration(0, DensityUtil.dip2px(this, 1), false));
        mAdapter = new ShowTypeAdapter();
        recyclerview.setAdapter(mAdapter);
        // Requires a stored "user_info" JSON entry. The flags are computed once here, so user info
        // changed later is only seen if this screen is recreated.
        User user = JSON.parseObject(DataManager.getInstance().getPrefEntry("user_info"), User.class);
        canJumpToLifeCircle = user.getNeighborhoodId() != 0;
        canJumpToWorkCircle = user.getCompanyId() != 0;

        //用户没有单位信息时不能选择工作圈，弹窗提示用户填写个人信息
        popViewSureOrCancel = new PopViewSureOrCancel(this);
        popViewSureOrCancel.setTitle("请先填写个人信息所在单位信息");
        // Confirming opens UpdateUserInfoActivity without finishing, so the user comes back to
        // this list afterward.
        popViewSureOrCancel.setOnSureOrCancelListener(() -> {
            startActivity(new Intent(ReleaseTypeActivity.this, UpdateUserInfoActivity.class));
        });

        // The list arrives later in getShowTypeSuccess, which is also where the preselected index
        // is applied.
        mPresenter.getShowType();
        mAdapter.setOnItemClickListener((adapter, view1, position1) -> {
            // Example: if company id is 0 and the tapped item's getVlaue() is 3, the pop-up shows
            // and nothing is returned. A tap on any other item, or on item 3 when the company id
            // is nonzero, falls through and returns the choice.
            if (mAdapter.getItem(position1).getVlaue() == 3 && !canJumpToWorkCircle) {
                popViewSureOrCancel.showPopView();
                return;
            }
            mAdapter.setPositionSelect(position1);
            Intent intent = new Intent();
            intent.putExtra("position", position1);
            // CircleType must be Serializable or Parcelable for this putExtra overload to compile.
            // The caller reads it back under the "CircleType" key.
            intent.putExtra("CircleType", mAdapter.getItem(position1));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        // Finishing without setResult gives the caller RESULT_CANCELED, so the earlier choice
        // stays unchanged.
        finish();
    }

    @Override
    public void getShowTypeSuccess(DataResult<List<CircleType>> result) {
        // Replaces the rows with the server's list, then reapplies the caller's index, because a
        // highlight set before data arrived would have nothing to mark.
        mAdapter.setNewData(result.getData());
        mAdapter.setPositionSelect(position);
    }

    /**
     * The remaining CircleContact callbacks are empty, because this screen calls only getShowType.
     */
    @Override
    public void addWhistleblowingSuccess(DataResult<String> result) {

    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_release_type;
    }

    @Override
    public void releasePostSuccess(DataResult<String> result) {

    }

    @Override
    public void getPostListSuccess(DataResult<ListResponse<CirclePost>> listSize) {

    }

    @Override
    public void zanPostSuccess(DataResult<Boolean> result) {

    }

    @Override
    public void deletePostSuccess(DataResult<String> result) {

    }

    @Override
    public void commentPostSuccess(DataResult<MommentMessage> result) {

    }

    @Override
    public void addShieldMomentSuccess(DataResult<String> result) {

    }

    @Override
    public void addShieldUserSuccess(DataResult<String> result) {

    }

    @Override
    public void deleteCommentSuccess(DataResult<String> result) {

    }

    @Override
    public void getPostDetailCommentListSuccess(DataResult<ListResponse<MommentMessage>> result) {

    }

    @Override
    public void getPostDetailSuccess(DataResult<CirclePost> result) {

    }

    @Override
    public void checkFirstRelease(DataResult<Integer> result) {

    }

    @Override
    public void getCircleUnreadMsgCountSuccess(DataResult<Integer> result) {

    }
}
