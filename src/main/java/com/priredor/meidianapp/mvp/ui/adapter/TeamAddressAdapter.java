/*
 * Fills rows with place results from the Tencent location search, showing each place's name and
 * address. One row at a time can be marked by a visible check image. Callers set the selected
 * position, and convert compares each row's adapter position against it.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priredor.meidianapp.R;
import com.tencent.lbssearch.httpresponse.Poi;

public class TeamAddressAdapter extends BaseQuickAdapter<Poi, BaseViewHolder> {


    /**
     * -1 matches no adapter position, so every check image starts hidden until a position is set.
     */
    private int selectPosition = -1;

    public TeamAddressAdapter() {
        super(R.layout.item_team_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, Poi item) {

        // An empty address and the literal text "null" are both shown as empty text.
        helper.setText(R.id.tv_address, (TextUtils.isEmpty(item.address) || "null".equals(item.address)) ? "" : item.address);
        helper.setText(R.id.tv_name, item.title);

        helper.getView(R.id.img_select).setVisibility(helper.getAdapterPosition() == selectPosition ? View.VISIBLE : View.GONE);

    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinding every row is what hides the image on the previously selected row while showing
        // it on the new one.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
