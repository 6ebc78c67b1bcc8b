/*
 * Pairs a display label with an int value, so a selector can show the text and hand back the
 * number.
 */
package com.priredor.meidianapp.mvp.bean;

/**
 * 圈子页可选的团队：text 名称，value 团队 id（0 为全部）。
 */
public class TeamType {

    private String text;
    private int value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
