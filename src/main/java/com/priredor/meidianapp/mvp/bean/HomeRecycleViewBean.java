/*
 * Describes one row of a list whose row layout depends on getItemType, which implements the
 * MultiItemEntity interface from the BaseRecyclerViewAdapterHelper library. A row keeps an id, a
 * MaterialBean and a MomentBean, and the adapter picks the layout from itemType.
 */
package com.priredor.meidianapp.mvp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页recyclerV实体
 */
public class HomeRecycleViewBean implements MultiItemEntity {
    private int id;
    private MaterialBean materialBeans;
    private MomentBean momentBean;
    /**
     * Rows start as type 0 until setItemType is called; the adapter matches this value against its
     * registered layouts.
     */
    private int itemType = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public MaterialBean getMaterialBeans() {
        return materialBeans;
    }

    public void setMaterialBeans(MaterialBean materialBeans) {
        this.materialBeans = materialBeans;
    }

    public MomentBean getMomentBean() {
        return momentBean;
    }

    public void setMomentBean(MomentBean momentBean) {
        this.momentBean = momentBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
