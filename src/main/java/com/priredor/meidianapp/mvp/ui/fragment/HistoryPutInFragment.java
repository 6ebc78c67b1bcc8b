/*
 * Shows the user's total put-in weight and a per-type list of put-in records, and opens a details
 * screen from them. initData builds a JSON body and asks the presenter for totals. The presenter
 * answers through getTotalRubbish, which fills the weight label and the adapter and stores the
 * list in weightList. Both the row taps and the detail button read that shared weightList, so
 * neither leads anywhere useful before a successful response arrives.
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

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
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

public class HistoryPutInFragment extends BaseFragment<RubbishContact.Presenter> implements View.OnClickListener, RubbishContact.View {
    @BindView(R.id.putIn_RecyclerView)
    RecyclerView putIn_RecyclerView;
    @BindView(R.id.gross_text)
    TextView gross_text;
    /**
     * Holds the rubbish list from the last successful response and is null until then; the same
     * list object backs the adapter, so row positions index straight into it.
     */
    List<PutinRubbishWeight> weightList;
    /**
     * Reused for every request, so initData clears it first to keep keys from an earlier build out
     * of the next body.
     */
    JSONObject result = new JSONObject();
    FragmentPutInRecordAdapter fragmentPutInRecordAdapter;
    RequestBody body;

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext());
        putIn_RecyclerView.setLayoutManager(layoutManager);
        putIn_RecyclerView.addItemDecoration(new SpacingDecoration(0, DensityUtil.dip2px(getContext(), 5), false));
        fragmentPutInRecordAdapter = new FragmentPutInRecordAdapter();
        putIn_RecyclerView.setAdapter(fragmentPutInRecordAdapter);
        // A row at position p sends index p + 1 and that row's type id. For example, the third row
        // (position 2) sends index 3; index 0 is left for the detail button.
        fragmentPutInRecordAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent = new Intent(getActivity(), PutInDetailsActivity.class);
            intent.putExtra("typeId", weightList.get(position).getRubbishTypeId());
            // The whole list goes with the intent rather than one row, so the details screen gets
            // every type along with the index of the chosen one.
            intent.putExtra("weightType", (Serializable) weightList);
            intent.putExtra("dateType", 1);
            intent.putExtra("index", position + 1);
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        // Clearing before the put makes the body hold only dateType, even when initData runs
        // again.
        result.clear();
        try {
            result.put("dateType", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is built from the JSON text once per call; the presenter's reply comes back
        // through getTotalRubbish below.
        body = RequestBody.create(MediaType.parse("application/json"), result.toString());
        mPresenter.getTotalRubbish(body);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_putin;
    }

    @Override
    public RubbishPresenter initPresenter() {
        return new RubbishPresenter();
    }

    @Override
    @OnClick({R.id.btn_detail})
    public void onClick(View v) {
        // Drops a tap the library reports as a fast repeat, on top of the debouncing listener the
        // binding class installs.
        if (DoubleUtils.isFastDoubleClick()) return;
        if (v.getId() == R.id.btn_detail) {
            // Without a loaded, non-empty list the tap does nothing, because the details screen
            // needs the list.
            if (weightList != null && weightList.size() > 0) {
                Intent intent = new Intent(getActivity(), PutInDetailsActivity.class);
                // Sends typeId 0 and index 0, unlike row taps, which send a real type id and
                // position + 1.
                intent.putExtra("typeId", 0);
                intent.putExtra("weightType", (Serializable) weightList);
                intent.putExtra("dateType", 1);
                intent.putExtra("index", 0);
                startActivity(intent);
            }
        }
    }

    @Override
    public void getTotalRubbish(DataResult<RubbishTotal> result) {
        if (result.isSuccess() && result.getData() != null) {
            // Appends the unit to the raw value, so a total of 12.5 is shown as "12.5kg".
            gross_text.setText(result.getData().getTotalWeight() + "kg");
            fragmentPutInRecordAdapter.setNewData(result.getData().getRubbishList());
            weightList = result.getData().getRubbishList();
        } else {
            // On failure the label, the list and weightList keep their previous contents; only the
            // server message is shown.
            Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
        }
        KLog.d("getTotalRubbish", result.toString());
    }

    /**
     * Part of the view contract, but this screen never asks for type lists, so the callback is
     * left empty.
     */
    @Override
    public void getRubbishTypeList(DataResult<PutData> result) {

    }
}
