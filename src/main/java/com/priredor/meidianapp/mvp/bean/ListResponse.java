/*
 * Holds one page of typed items plus an activityHour number, and serves as the payload of
 * DataResult in CirclePost.
 */
package com.priredor.meidianapp.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class ListResponse<T> implements Serializable{
    /**
     * Package-private fields, so classes in this package can read them without the accessors.
     */
    int activityHour;
    /**
     * Capitalised field name; getItems returns it unchanged, null included.
     */
    List<T> Items;

    public List<T> getItems() {
        return Items;
    }

    public void setItems(List<T> items) {
        Items = items;
    }

    public int getActivityHour() {
        return activityHour;
    }

    public void setActivityHour(int activityHour) {
        this.activityHour = activityHour;
    }
}
