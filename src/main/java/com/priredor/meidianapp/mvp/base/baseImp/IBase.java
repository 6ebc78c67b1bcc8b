/*
 * Hooks that both base classes call in order: createView with getContentLayout, then bindView with
 * the root view, then initData; getView returns the kept root view.
 */
package com.priredor.meidianapp.mvp.base.baseImp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public interface IBase {
    View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    View getView();

    /**
     * 获取布局Id
     */
    int getContentLayout();

    void bindView(@Nullable View view, @Nullable Bundle savedInstanceState);

    void initData();
}
