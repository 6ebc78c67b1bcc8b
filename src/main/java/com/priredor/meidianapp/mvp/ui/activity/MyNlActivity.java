/*
 * Shows the user's energy total, a check-in button and a list of energy types from
 * EnergyPresenter. initData asks for the type list, and getEnergyTypeListSuccess fills in the
 * total, the button state and the adapter. A successful check-in or a successful getEnergy request
 * from an item child click both request the list again, so the screen shows the new total. Failed
 * results are shown as a toast with the returned message.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.Energy;
import com.priredor.meidianapp.mvp.bean.EnergyData;
import com.priredor.meidianapp.mvp.contact.EnergyContact;
import com.priredor.meidianapp.mvp.presenter.EnergyPresenter;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.ui.adapter.EnergyAdapter;
import com.priredor.meidianapp.mvp.ui.popwind.PopViewSign;
import com.priredor.meidianapp.utils.JumpManager;
import com.priredor.meidianapp.widget.MyTextView;

import java.util.List;

public class MyNlActivity extends BaseActivity<EnergyContact.Presenter> implements EnergyContact.View {


    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_nl)
    MyTextView tvNl;
    @BindView(R.id.tv_sign)
    Button tvSign;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    @Override
    protected EnergyPresenter initPresenter() {
        return new EnergyPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_nl;
    }

    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this).init();
    }

    /**
     * One request object is reused for every item click. Only its type is changed before each
     * getEnergy call, so every other value keeps what it had at construction.
     */
    PageRequest pageRequest = new PageRequest();

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Moves the title bar down by the status bar height so it sits below the status bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rlTitle.getLayoutParams());
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        rlTitle.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EnergyAdapter();
        recyclerView.setAdapter(mAdapter);

        // The item's type code is a string that is parsed as an integer. If parsing or the item
        // lookup throws, the exception is caught and no request is sent.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            try {
                pageRequest.setType(Integer.parseInt(mAdapter.getItem(position).getEnergyTypeCode()));
                mPresenter.getEnergy(pageRequest);
            } catch (Exception e) {

            }
        });
    }

    private EnergyAdapter mAdapter;

    @Override
    public void initData() {
        mPresenter.getEnergyTypeList();
    }

    @OnClick({R.id.img_back, R.id.tv_sign,R.id.tv_detail,R.id.img_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_sign:
                mPresenter.checkIn();
                break;
            case R.id.tv_detail:
                JumpManager.jumnpToEnergyDetail(this);
                break;
            case R.id.img_rule:
                JumpManager.jumnpToWebView(this, "APPH5Files/Html/EnergyRules.html", "能量规则", 1);
                break;
        }
    }

    @Override
    public void getEnergySuccess(DataResult<String> stringDataResult) {
        // On success the type list is fetched again rather than updated locally, so the total and
        // the list come from the server.
        if(stringDataResult.isSuccess()){
            mPresenter.getEnergyTypeList();
        }else{
            showToast(stringDataResult.getMessage());
        }
    }

    @Override
    public void checkInSuccess(DataResult<String> stringDataResult) {
        if (stringDataResult.isSuccess()) {
            // The popup shows the returned data as the score next to a fixed hint. The list is
            // then fetched again so the total and the button state update.
            PopViewSign popViewSign = new PopViewSign(this);
            popViewSign.setSingScore(stringDataResult.getData());
            popViewSign.setSign_hint("签到成功，获得能量");
            popViewSign.showPopView();
            mPresenter.getEnergyTypeList();
        } else {
            showToast(stringDataResult.getMessage());
        }
    }

    @Override
    public void getEnergyDetailSuccess(DataResult<List<Energy>> listDataResult) {

    }

    @Override
    public void getEnergyTypeListSuccess(DataResult<EnergyData> energyData) {
        if (energyData.isSuccess()) {
            // setText receives the total as a string.
            tvNl.setText(energyData.getData().getTotalEnergy() + "");
            // A check-in status of 0 enables the button and shows its first label; any other value
            // disables it and shows the second label.
            tvSign.setEnabled(energyData.getData().getTodayCheckInStatus() == 0);
            tvSign.setText(energyData.getData().getTodayCheckInStatus() == 0 ? "签到" : "明日再来");
            mAdapter.setNewData(energyData.getData().getTypeInfo());
        } else {
            showToast(energyData.getMessage());
        }
    }
}
