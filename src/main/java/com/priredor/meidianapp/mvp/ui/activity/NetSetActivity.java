/*
 * Shows three mutually exclusive network options and stores the choice in the "net_status"
 * preference as "ALL", "WIFI" or "CLOSE". bindView reads the preference, defaulting to "ALL", to
 * pick the icon that starts selected. onViewClicked keeps at most one icon selected and writes the
 * new value whenever it changes the selection. Tapping the selected row clears it, and when that
 * leaves nothing selected the code falls back to "ALL".
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BasePresenter;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.widget.TitleBar;

public class NetSetActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.img_all)
    ImageView imgAll;
    @BindView(R.id.img_wifi)
    ImageView imgWifi;
    @BindView(R.id.img_close)
    ImageView imgClose;

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; the screen only reads and writes preferences through DataManager.
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_net_set;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        titleBar.setTitle(R.string.set_net);
        titleBar.setBottomLineShow(true);

        // An icon is selected only if the stored value equals its constant exactly, so a stored
        // value other than these three leaves every icon unselected until a row is tapped.
        imgAll.setSelected("ALL".equals(DataManager.getInstance().getPrefEntry("net_status", "ALL")));
        imgWifi.setSelected("WIFI".equals(DataManager.getInstance().getPrefEntry("net_status", "ALL")));
        imgClose.setSelected("CLOSE".equals(DataManager.getInstance().getPrefEntry("net_status", "ALL")));

    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.rl_all, R.id.rl_wifi, R.id.rl_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_all:
                // The toggle happens before the branch, so isSelected below reports the new state.
                imgAll.setSelected(!imgAll.isSelected());
                if (imgAll.isSelected()) {
                    imgWifi.setSelected(false);
                    imgClose.setSelected(false);
                    DataManager.getInstance().setPrefEntry("net_status", "ALL");
                } else {
                    if (!imgWifi.isSelected() && !imgClose.isSelected()) {
                        imgAll.setSelected(true);
                        DataManager.getInstance().setPrefEntry("net_status", "ALL");
                    }
                }
                break;
            case R.id.rl_wifi:
                imgWifi.setSelected(!imgWifi.isSelected());
                if (imgWifi.isSelected()) {
                    imgAll.setSelected(false);
                    imgClose.setSelected(false);
                    DataManager.getInstance().setPrefEntry("net_status", "WIFI");
                } else {
                    if (!imgAll.isSelected() && !imgClose.isSelected()) {
                        imgAll.setSelected(true);
                        DataManager.getInstance().setPrefEntry("net_status", "ALL");
                    }
                }
                break;
            case R.id.rl_close:
                imgClose.setSelected(!imgClose.isSelected());
                if (imgClose.isSelected()) {
                    imgAll.setSelected(false);
                    imgWifi.setSelected(false);
                    DataManager.getInstance().setPrefEntry("net_status", "CLOSE");
                } else {
                    if (!imgAll.isSelected() && !imgWifi.isSelected()) {
                        imgAll.setSelected(true);
                        DataManager.getInstance().setPrefEntry("net_status", "ALL");
                    }
                }
                break;
        }
    }
}
