/*
 * Mutable, Serializable entry with no logic. Because select lives in the object itself, it is
 * saved with the rest wherever the object is serialized, such as inside PostCache.
 */
package com.priredor.meidianapp.mvp.bean;

import java.io.Serializable;

/**
 * 动态可见范围或通知类型：title 标题，description 说明，vlaue 类型值，state 通知开关（0 开），select 列表中是否选中。
 */
public class CircleType implements Serializable {

    private String title;
    private String description;
    private int vlaue;
    private int state;
    /**
     * Defaults to false and changes only through setSelect; nothing here keeps a single entry
     * selected at a time.
     */
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getVlaue() {
        return vlaue;
    }

    public void setVlaue(int vlaue) {
        this.vlaue = vlaue;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
