/*
 * Shows the total rubbish weight and a per-type breakdown list for dateType 1. initData builds a
 * JSON body and asks RubbishPresenter for totals. getTotalRubbish fills gross_text, sumWeight and
 * weightList and hands the list to the adapter. Tapping a row or the detail button opens
 * PutInDetailsActivity with the whole list, the total and an index, so both actions depend on a
 * response having arrived.
 */
package com.priredor.meidianapp.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseFragment;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.PutData;
import com.priredor.meidianapp.mvp.bean.PutinRubbishWeight;
import com.priredor.meidianapp.mvp.bean.RubbishTotal;
import com.priredor.meidianapp.mvp.contact.RubbishContact;
import com.priredor.meidianapp.mvp.presenter.RubbishPresenter;
import com.priredor.meidianapp.mvp.ui.activity.PutInDetailsActivity;
import com.priredor.meidianapp.mvp.ui.adapter.FragmentPutInRecordAdapter;
import com.priredor.meidianapp.utils.DensityUtil;
import com.priredor.meidianapp.utils.MyLinearLayoutManager;
import com.priredor.meidianapp.widget.SpacingDecoration;
import com.socks.library.KLog;

import java.io.Serializable;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TodayPutInFragment extends BaseFragment<RubbishContact.Presenter> implements RubbishContact.View {
    @BindView(R.id.putIn_RecyclerView)
    RecyclerView putIn_RecyclerView;
    @BindView(R.id.gross_text)
    TextView gross_text;
    /**
     * Reused for every request and cleared first, so no stale keys go out.
     */
    JSONObject result = new JSONObject();
    FragmentPutInRecordAdapter fragmentPutInRecordAdapter;
    /**
     * Null until the first successful getTotalRubbish; the row and button handlers both read it.
     */
    List<PutinRubbishWeight> weightList;
    RequestBody body;
    private String sumWeight;

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getContext());
        putIn_RecyclerView.setLayoutManager(myLinearLayoutManager);
        putIn_RecyclerView.addItemDecoration(new SpacingDecoration(0, DensityUtil.dip2px(getContext(), 5), false));
        fragmentPutInRecordAdapter = new FragmentPutInRecordAdapter();
        putIn_RecyclerView.setAdapter(fragmentPutInRecordAdapter);
        // The adapter shows weightList, so position indexes that list directly.
        fragmentPutInRecordAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View itemView1, int position) -> {

            Intent intent = new Intent(getActivity(), PutInDetailsActivity.class);
            intent.putExtra("typeId", weightList.get(position).getRubbishTypeId());
            intent.putExtra("weightType", ((Serializable) weightList));
            intent.putExtra("dateType", 0);
            // Rows pass position + 1, so a row's index never equals the 0 the detail button sends.
            intent.putExtra("index", position + 1);
            intent.putExtra("sumWeight", sumWeight);
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        result.clear();
        // dateType is sent as the string "1", not as a number.
        result.put("dateType", 1 + "");
        // Wraps the serialized JSONObject as an application/json body for the presenter.
        body = RequestBody.create(MediaType.parse("application/json"), result.toString());
        mPresenter.getTotalRubbish(body);
    }

    @Override
    public RubbishPresenter initPresenter() {
        return new RubbishPresenter();
    }

    @OnClick({R.id.btn_detail})
    public void onClick(View view) {
        // Drops a second tap that arrives too soon after the first, so the activity is not started
        // twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // Opens details only once a non-empty list has loaded; before that, the tap does nothing.
        if (view.getId() == R.id.btn_detail && weightList != null && weightList.size() > 0) {
            Intent intent = new Intent(getActivity(), PutInDetailsActivity.class);
            intent.putExtra("typeId", 0);
            intent.putExtra("weightType", ((Serializable) weightList));
            intent.putExtra("dateType", 0);
            intent.putExtra("index", 0);
            intent.putExtra("sumWeight", sumWeight);
            startActivity(intent);
        }
    }

    @Override
    public void getRubbishTypeList(DataResult<PutData> rs) {

    }

    @Override
    public void getTotalRubbish(DataResult<RubbishTotal> rs) {
        // On failure or missing data, the previous total and list stay on screen and the server
        // message is shown as a toast.
        if (rs.isSuccess() && rs.getData() != null) {
            sumWeight = rs.getData().getTotalWeight();
            gross_text.setText(rs.getData().getTotalWeight() + "");
            weightList = rs.getData().getRubbishList();
            fragmentPutInRecordAdapter.setNewData(weightList);
        } else {
            Toast.makeText(getActivity(), rs.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Logs every response, whether it succeeded or not.
        KLog.d("getTotalRubbish", rs.toString());
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_putin;
    }
}
