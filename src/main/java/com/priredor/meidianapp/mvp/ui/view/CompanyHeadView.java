/*
 * Inflates a header whose tap starts CompanyActivity for a result under request code 1010, which
 * reaches the host activity's onActivityResult; getContentView hands the header to the caller.
 */
package com.priredor.meidianapp.mvp.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.ui.activity.CompanyActivity;

public class CompanyHeadView {

    Activity mActivity;
    private View contentView;

    public CompanyHeadView(Activity mActivity) {
        this.mActivity = mActivity;
        contentView = View.inflate(mActivity, R.layout.headview_company, null);
        contentView.setOnClickListener(view -> mActivity.startActivityForResult(new Intent(mActivity, CompanyActivity.class), 1010));
    }

    public View getContentView() {
        return contentView;
    }
}
